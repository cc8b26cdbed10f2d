package com.valroto.exercise;

/**
 * Attribute IDs (type 0x01), matched against attributes in layout XML and passed to
 * obtainStyledAttributes. An attribute ID is not an index into the returned TypedArray; those
 * indices come from the styleable arrays.
 */
public final class R$attr {
	public static final int activeColor = 0x7f010026;
	public static final int activeRadius = 0x7f01002e;
	public static final int activeType = 0x7f01002c;
	public static final int adapterViewBackground = 0x7f01002f;
	public static final int animationDuration = 0x7f01001d;
	public static final int cellHeight = 0x7f010015;
	public static final int cellWidth = 0x7f010014;
	public static final int centered = 0x7f010029;
	public static final int circleSeparation = 0x7f01002d;
	public static final int closedHandle = 0x7f010024;
	public static final int content = 0x7f010020;
	public static final int defaultScreen = 0x7f010013;
	public static final int defaultValue = 0x7f01000c;
	public static final int entries = 0x7f01000e;
	public static final int entryValues = 0x7f01000d;
	public static final int el_contentLayout = 0x7f010010;
	public static final int el_duration = 0x7f010011;
	public static final int el_headerLayout = 0x7f01000f;
	public static final int direction = 0x7f010012;
	public static final int fadeOut = 0x7f01002a;
	public static final int handle = 0x7f01001f;
	public static final int headerBackground = 0x7f010030;
	public static final int headerTextColor = 0x7f010031;
	public static final int ignoreZone = 0x7f01001c;
	public static final int inactiveColor = 0x7f010027;
	public static final int inactiveType = 0x7f01002b;
	public static final int isEnable = 0x7f010009;
	public static final int itemNumber = 0x7f010005;
	public static final int lineColor = 0x7f010006;
	public static final int maskHight = 0x7f010007;
	public static final int noEmpty = 0x7f010008;
	public static final int normalTextColor = 0x7f010000;
	public static final int normalTextSize = 0x7f010001;
	public static final int openedHandle = 0x7f010023;
	public static final int position = 0x7f01001e;
	public static final int radius = 0x7f010028;
	public static final int roundColor = 0x7f010033;
	public static final int roundProgressColor = 0x7f010034;
	/**
	 * Each field name must match the declared attribute name exactly, spelling included. Otherwise
	 * the name no longer resolves to this ID.
	 */
	public static final int selecredTextColor = 0x7f010002;
	public static final int selecredTextSize = 0x7f010003;
	public static final int shortAxisEndPadding = 0x7f010019;
	public static final int longAxisCells = 0x7f01001b;
	public static final int unitHight = 0x7f010004;
	public static final int title = 0x7f01000a;
	public static final int sidebuffer = 0x7f010025;
	public static final int key = 0x7f01000b;
	public static final int shortAxisStartPadding = 0x7f010018;
	public static final int longAxisEndPadding = 0x7f010017;
	public static final int longAxisStartPadding = 0x7f010016;
	/**
	 * Entries run from 0x00 (normalTextColor) to 0x3a (style), 59 in all, and are declared out of
	 * ID order.
	 */
	public static final int max = 0x7f010038;
	public static final int roundWidth = 0x7f010035;
	public static final int textIsDisplayable = 0x7f010039;
	public static final int mode = 0x7f010032;
	public static final int linearFlying = 0x7f010021;
	public static final int shortAxisCells = 0x7f01001a;
	public static final int style = 0x7f01003a;
	public static final int textColor = 0x7f010036;
	public static final int textSize = 0x7f010037;
	public static final int weight = 0x7f010022;
}

package com.valroto.exercise;

/**
 * Attribute sets for custom views. Each int[] lists attribute ids in ascending order, which
 * obtainStyledAttributes requires. Each Name_attr constant is a position in that array, used to
 * read the returned TypedArray. The index constants appear in name order, not array order. In
 * CellLayout, cellWidth is 0 (0x7f010014), cellHeight is 1, longAxisStartPadding is 2,
 * longAxisEndPadding is 3 and longAxisCells is 7 (0x7f01001b). Inserting or removing an attribute
 * shifts every later index. Because these are compile-time constants, callers built against the
 * old indices then read the wrong slot. An attribute left out of the XML yields the default value
 * passed to the TypedArray getter.
 */
public final class R$styleable {
    /**
     * This set holds the single attribute 0x7f01000a, so index 0 is the only valid slot.
     */
    public static final int[] CameraPreference = {
        0x7f01000a
    };
    /**
     * This is an index into CameraPreference, not an attribute id, and cannot be used where an
     * R.attr value is expected.
     */
    public static final int CameraPreference_title=0;
    /**
     * Attributes that can be used with a CellLayout.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CellLayout_cellHeight com.valroto.exercise:cellHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_cellWidth com.valroto.exercise:cellWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_longAxisCells com.valroto.exercise:longAxisCells}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_longAxisEndPadding com.valroto.exercise:longAxisEndPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_longAxisStartPadding com.valroto.exercise:longAxisStartPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_shortAxisCells com.valroto.exercise:shortAxisCells}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_shortAxisEndPadding com.valroto.exercise:shortAxisEndPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CellLayout_shortAxisStartPadding com.valroto.exercise:shortAxisStartPadding}</code></td><td></td></tr>
     * </table>
     * @see #CellLayout_cellHeight
     * @see #CellLayout_cellWidth
     * @see #CellLayout_longAxisCells
     * @see #CellLayout_longAxisEndPadding
     * @see #CellLayout_longAxisStartPadding
     * @see #CellLayout_shortAxisCells
     * @see #CellLayout_shortAxisEndPadding
     * @see #CellLayout_shortAxisStartPadding
     */
    public static final int[] CellLayout = {
        0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
        0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#cellHeight}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_cellHeight=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#cellWidth}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_cellWidth=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#longAxisCells}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_longAxisCells=7;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#longAxisEndPadding}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_longAxisEndPadding=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#longAxisStartPadding}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_longAxisStartPadding=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#shortAxisCells}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_shortAxisCells=6;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#shortAxisEndPadding}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_shortAxisEndPadding=5;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#shortAxisStartPadding}
     * attribute's value can be found in the {@link #CellLayout} array.
     */
    public static final int CellLayout_shortAxisStartPadding=4;
    /**
     * Nine attributes, 0x7f010026 to 0x7f01002e. The indices follow array position, not field
     * order. activeColor at 0 reads 0x7f010026, radius at 2 reads 0x7f010028, and activeRadius at
     * 8 reads the last slot, 0x7f01002e.
     */
    public static final int[] CircleFlowIndicator={
        0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
        0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
        0x7f01002e
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#activeColor}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_activeColor=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#activeRadius}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_activeRadius=8;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#activeType}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_activeType=6;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#centered}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_centered=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#circleSeparation}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_circleSeparation=7;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#fadeOut}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_fadeOut=4;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#inactiveColor}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_inactiveColor=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#inactiveType}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_inactiveType=5;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#radius}
     * attribute's value can be found in the {@link #CircleFlowIndicator} array.
     */
    public static final int CircleFlowIndicator_radius=2;
    /**
     * One attribute, 0x7f01001c, read at index 0 as ClippedImageView_ignoreZone.
     */
    public static final int[] ClippedImageView={
        0x7f01001c
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#ignoreZone}
     * attribute's value can be found in the {@link #ClippedImageView} array.
     */
    public static final int ClippedImageView_ignoreZone=0;
    /**
     * DeleteZone and HandleView hold the same attribute id, 0x7f010012, so direction sits at index
     * 0 in both arrays. A change to that attribute affects both views.
     */
    public static final int[] DeleteZone={
        0x7f010012
    };
    /**
     * This is index 0 into DeleteZone and equals HandleView_direction in value. The two stay equal
     * only while each array holds that one attribute.
     */
    public static final int DeleteZone_direction=0;
    /**
     * Three attributes, 0x7f01000f to 0x7f010011: headerLayout at 0, contentLayout at 1 and
     * duration at 2.
     */
    public static final int[] ExpandableLayout={
        0x7f01000f, 0x7f010010, 0x7f010011
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#el_contentLayout}
     * attribute's value can be found in the {@link #ExpandableLayout} array.
     */
    public static final int ExpandableLayout_el_contentLayout=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#el_duration}
     * attribute's value can be found in the {@link #ExpandableLayout} array.
     */
    public static final int ExpandableLayout_el_duration=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#el_headerLayout}
     * attribute's value can be found in the {@link #ExpandableLayout} array.
     */
    public static final int ExpandableLayout_el_headerLayout=0;
    /**
     * Attributes that can be used with a Gallery1.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #Gallery1_android_galleryItemBackground android:galleryItemBackground}</code></td><td></td></tr>
     * </table>
     * @see #Gallery1_android_galleryItemBackground
     */
    public static final int[] Gallery1={
        0x0101004c
    };
    /**
     * <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
     * attribute's value can be found in the {@link #Gallery1} array.
     */
    public static final int Gallery1_android_galleryItemBackground=0;
    /**
     * This is the same single attribute as DeleteZone, read at index 0.
     */
    public static final int[] HandleView={
        0x7f010012
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#direction}
     * attribute's value can be found in the {@link #HandleView} array.
     */
    public static final int HandleView_direction=0;
    /**
     * Four attributes, 0x7f01000b to 0x7f01000e: key at 0, defaultValue at 1, entryValues at 2 and
     * entries at 3. entries reads the last slot even though its field is declared before
     * entryValues and key.
     */
    public static final int[] ListPreference={
        0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#defaultValue}
     * attribute's value can be found in the {@link #ListPreference} array.
     */
    public static final int ListPreference_defaultValue=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#entries}
     * attribute's value can be found in the {@link #ListPreference} array.
     */
    public static final int ListPreference_entries=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#entryValues}
     * attribute's value can be found in the {@link #ListPreference} array.
     */
    public static final int ListPreference_entryValues=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#key}
     * attribute's value can be found in the {@link #ListPreference} array.
     */
    public static final int ListPreference_key=0;
    /**
     * Ten attributes, 0x7f010000 to 0x7f010009, the lowest app attribute ids in these sets.
     * normalTextColor reads slot 0, and isEnable reads the last slot, 9 (0x7f010009).
     */
    public static final int[] NumberPicker={
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
        0x7f010008, 0x7f010009
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#isEnable}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_isEnable=9;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#itemNumber}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_itemNumber=5;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#lineColor}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_lineColor=6;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#maskHight}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_maskHight=7;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#noEmpty}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_noEmpty=8;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#normalTextColor}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_normalTextColor=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#normalTextSize}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_normalTextSize=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#selecredTextColor}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_selecredTextColor=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#selecredTextSize}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_selecredTextSize=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#unitHight}
     * attribute's value can be found in the {@link #NumberPicker} array.
     */
    public static final int NumberPicker_unitHight=4;
    /**
     * Eight attributes, 0x7f01001d to 0x7f010024. animationDuration at 0 reads 0x7f01001d, and
     * closedHandle at 7 reads 0x7f010024.
     */
    public static final int[] Panel={
        0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
        0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#animationDuration}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_animationDuration=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#closedHandle}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_closedHandle=7;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#content}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_content=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#handle}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_handle=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#linearFlying}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_linearFlying=4;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#openedHandle}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_openedHandle=6;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#position}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_position=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#weight}
     * attribute's value can be found in the {@link #Panel} array.
     */
    public static final int Panel_weight=5;
    /**
     * Four attributes, 0x7f01002f to 0x7f010032; mode at 3 reads 0x7f010032.
     */
    public static final int[] PullToRefresh={
        0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#adapterViewBackground}
     * attribute's value can be found in the {@link #PullToRefresh} array.
     */
    public static final int PullToRefresh_adapterViewBackground=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#headerBackground}
     * attribute's value can be found in the {@link #PullToRefresh} array.
     */
    public static final int PullToRefresh_headerBackground=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#headerTextColor}
     * attribute's value can be found in the {@link #PullToRefresh} array.
     */
    public static final int PullToRefresh_headerTextColor=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#mode}
     * attribute's value can be found in the {@link #PullToRefresh} array.
     */
    public static final int PullToRefresh_mode=3;
    /**
     * Eight attributes, 0x7f010033 to 0x7f01003a, the highest app attribute ids here. max at 5
     * reads 0x7f010038, and style at 7 reads 0x7f01003a.
     */
    public static final int[] RoundProgressBar={
        0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
        0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#max}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_max=5;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#roundColor}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_roundColor=0;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#roundProgressColor}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_roundProgressColor=1;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#roundWidth}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_roundWidth=2;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#style}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_style=7;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#textColor}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_textColor=3;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#textIsDisplayable}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_textIsDisplayable=6;
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#textSize}
     * attribute's value can be found in the {@link #RoundProgressBar} array.
     */
    public static final int RoundProgressBar_textSize=4;
    /**
     * One attribute, 0x7f010025, read at index 0 as ViewFlow_sidebuffer.
     */
    public static final int[] ViewFlow={
        0x7f010025
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#sidebuffer}
     * attribute's value can be found in the {@link #ViewFlow} array.
     */
    public static final int ViewFlow_sidebuffer=0;
    /**
     * Attributes that can be used with a Workspace.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #Workspace_defaultScreen com.valroto.exercise:defaultScreen}</code></td><td></td></tr>
     * </table>
     * @see #Workspace_defaultScreen
     */
    public static final int[] Workspace={
        0x7f010013
    };
    /**
     * <p>This symbol is the offset where the {@link com.valroto.exercise.R.attr#defaultScreen}
     * attribute's value can be found in the {@link #Workspace} array.
     */
    public static final int Workspace_defaultScreen=0;
}

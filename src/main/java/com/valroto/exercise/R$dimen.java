package com.valroto.exercise;

/**
 * Dimension resource IDs (type 0x0a): 42 contiguous entries from 0x00 to 0x29. Each value is an
 * ID, not a size. getDimensionPixelSize rounds to whole pixels, getDimensionPixelOffset truncates,
 * and getDimension keeps the float.
 */
public final class R$dimen {
	public static final int Drageview_scroll_zone = 0x7f0a0008;
	public static final int activity_horizontal_margin = 0x7f0a0024;
	public static final int activity_vertical_margin = 0x7f0a0025;
	public static final int appwdg_imagepadding = 0x7f0a0014;
	public static final int arrowpadding = 0x7f0a0013;
	public static final int button_bar_height = 0x7f0a0001;
	public static final int button_bar_height_portrait = 0x7f0a0002;
	public static final int delete_zone_padding = 0x7f0a0006;
	public static final int delete_zone_size = 0x7f0a0005;
	public static final int dialog_bottom_margin = 0x7f0a001b;
	public static final int dialog_btn_close_right_margin = 0x7f0a001c;
	public static final int dialog_btn_close_top_margin = 0x7f0a001d;
	public static final int dialog_left_margin = 0x7f0a0018;
	public static final int dialog_right_margin = 0x7f0a001a;
	public static final int dialog_title_height = 0x7f0a001f;
	public static final int dialog_title_logo_left_margin = 0x7f0a001e;
	public static final int dialog_top_margin = 0x7f0a0019;
	public static final int djs = 0x7f0a0021;
	public static final int djs_text = 0x7f0a0022;
	public static final int gridviewhorizontalspace = 0x7f0a0010;
	public static final int gridviewpadding = 0x7f0a0012;
	public static final int gridviewverticalalspace = 0x7f0a0011;
	public static final int half_status_bar_height = 0x7f0a0004;
	public static final int hint_y_offset = 0x7f0a0017;
	public static final int image_detail_pager_margin = 0x7f0a0020;
	public static final int scroll_zone = 0x7f0a0007;
	public static final int select1padding = 0x7f0a000b;
	public static final int select2padding = 0x7f0a000c;
	public static final int sleep_djs_text = 0x7f0a0023;
	public static final int sleep_text = 0x7f0a0026;
	public static final int sleep_text1 = 0x7f0a0027;
	public static final int sleep_text2 = 0x7f0a0028;
	public static final int sleep_text3 = 0x7f0a0029;
	/**
	 * status_bar_height and half_status_bar_height are separate resources, so changing one does
	 * not update the other.
	 */
	public static final int status_bar_height = 0x7f0a0003;
	public static final int textimagelpadding = 0x7f0a000e;
	public static final int textimagerpadding = 0x7f0a0009;
	public static final int textimagetbpadding = 0x7f0a000a;
	public static final int topheight = 0x7f0a000d;
	public static final int titlebtnpadding = 0x7f0a000f;
	public static final int workspace_cell_height = 0x7f0a0016;
	public static final int workspace_cell_width = 0x7f0a0015;
	/**
	 * This field is listed last but holds entry 0; order in this class follows no ID sequence.
	 */
	public static final int title_texture_width = 0x7f0a0000;
}

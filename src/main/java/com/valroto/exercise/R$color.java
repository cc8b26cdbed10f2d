package com.valroto.exercise;

/**
 * Color resource IDs (type 0x07): 106 contiguous entries from 0x00 to 0x69. Names are sorted
 * alphabetically while IDs follow another order, so neighbouring fields need not have neighbouring
 * IDs.
 */
public final class R$color {
	public static final int achartgine_Ycolor = 0x7f070060;
	public static final int achartgine_color = 0x7f07005e;
	public static final int achartgine_linecolor = 0x7f07005f;
	public static final int appwidget_error_color = 0x7f07000d;
	public static final int background_secondary = 0x7f070018;
	public static final int background_transparent = 0x7f070033;
	public static final int black = 0x7f070025;
	public static final int blue = 0x7f070027;
	public static final int bubble_dark_background = 0x7f07000b;
	public static final int button_login = 0x7f070005;
	public static final int celebration_color = 0x7f070061;
	public static final int celebration_popbg_color = 0x7f070062;
	public static final int comment_color = 0x7f07005b;
	public static final int cool_color = 0x7f07000e;
	public static final int darkGreen = 0x7f070046;
	public static final int darker_transparent = 0x7f070069;
	public static final int date_color = 0x7f070045;
	public static final int delete_color_filter = 0x7f07000c;
	public static final int detail_foucs = 0x7f070055;
	public static final int detail_unfoucs = 0x7f070056;
	public static final int dialog_bag = 0x7f070051;
	public static final int dialog_title_blue = 0x7f070008;
	public static final int dis_zheng = 0x7f070022;
	public static final int djs = 0x7f070057;
	public static final int download_title_normal = 0x7f070032;
	public static final int edit_divider = 0x7f070017;
	public static final int fengexian = 0x7f070065;
	public static final int gesture_color = 0x7f070010;
	public static final int gray = 0x7f070040;
	public static final int gray_litter = 0x7f07005a;
	public static final int gray_se = 0x7f070023;
	public static final int gray_white = 0x7f07003f;
	public static final int green = 0x7f070043;
	public static final int grid_dark_background = 0x7f07000a;
	public static final int hint_login = 0x7f070004;
	public static final int ischeck_no = 0x7f07003e;
	public static final int ischeck_yes = 0x7f07003d;
	public static final int jixu = 0x7f070053;
	public static final int lan = 0x7f070054;
	public static final int list_item = 0x7f07001a;
	public static final int list_item2 = 0x7f07001c;
	public static final int list_item2_sel = 0x7f07001d;
	public static final int list_item3 = 0x7f07001e;
	public static final int list_item3_sel = 0x7f07001f;
	public static final int list_item_sel = 0x7f07001b;
	public static final int listitem_color = 0x7f07005c;
	public static final int listitem_del_color = 0x7f07005d;
	public static final int new_black = 0x7f070026;
	public static final int paint_color = 0x7f070001;
	public static final int pay_btn = 0x7f070063;
	public static final int pay_btn_color = 0x7f070064;
	public static final int personal_font = 0x7f07004c;
	/**
	 * 0x7f070000 is entry 0. An entry index of 0 is still a valid ID, because the package byte
	 * keeps every value nonzero.
	 */
	public static final int photo_background = 0x7f070000;
	public static final int pinned_header_background = 0x7f070019;
	public static final int quickcontact_disambig = 0x7f070015;
	public static final int quickcontact_disambig_divider = 0x7f070016;
	public static final int re_bgcolor = 0x7f070066;
	public static final int red = 0x7f07003c;
	public static final int remind = 0x7f070058;
	public static final int sect_secondary = 0x7f070014;
	public static final int seek_hui = 0x7f07004f;
	public static final int seek_text = 0x7f07004e;
	public static final int sleep_yellow = 0x7f07003b;
	public static final int snag_callout_color = 0x7f07000f;
	public static final int sport_blue = 0x7f070041;
	public static final int sport_gray = 0x7f070042;
	public static final int sport_time = 0x7f070050;
	public static final int sports_background_transparent = 0x7f070031;
	public static final int sports_bt_gray = 0x7f07004b;
	public static final int sports_gray = 0x7f07004a;
	public static final int sports_green = 0x7f070049;
	public static final int sports_help_info = 0x7f070039;
	public static final int sports_lines = 0x7f07002d;
	public static final int sports_popular_text = 0x7f070034;
	public static final int sports_popular_title_normal = 0x7f070037;
	public static final int sports_popular_title_selected = 0x7f070038;
	public static final int sports_popular_titles_normal = 0x7f070035;
	public static final int sports_popular_titles_selected = 0x7f070036;
	public static final int sports_refresh_text = 0x7f070030;
	public static final int sports_sk_normal = 0x7f07002b;
	public static final int sports_sk_selected = 0x7f07002c;
	public static final int sports_text = 0x7f07002e;
	/**
	 * Despite the name, this is a color resource. Reading it with Resources.getDimension throws
	 * Resources.NotFoundException.
	 */
	public static final int sports_text_size = 0x7f07002f;
	public static final int sports_timeTxt = 0x7f070047;
	public static final int sports_time_color = 0x7f070024;
	public static final int sports_title_normal = 0x7f070029;
	public static final int sports_title_selected = 0x7f07002a;
	public static final int sports_value = 0x7f070059;
	public static final int sports_valueTxt = 0x7f070048;
	public static final int textColorIconOverlay = 0x7f070012;
	public static final int textColorIconOverlayShadow = 0x7f070013;
	public static final int text_login = 0x7f070003;
	public static final int text_moffmap = 0x7f070002;
	public static final int text_num_gray = 0x7f070007;
	public static final int text_step = 0x7f07004d;
	public static final int title_text_color = 0x7f070044;
	public static final int train_playbar = 0x7f070068;
	public static final int train_playnum = 0x7f070067;
	public static final int translucent = 0x7f070020;
	public static final int translucent_search_background = 0x7f070028;
	public static final int transparent = 0x7f070006;
	public static final int transparent_background = 0x7f070052;
	public static final int uncertain_gesture_color = 0x7f070011;
	/**
	 * white is 0x7f070021, a resource ID, not an ARGB value. Passing it straight to Paint.setColor
	 * or TextView.setTextColor paints an unrelated color. Resolve it with Resources.getColor
	 * first, or with getColorStateList when the resource is a selector.
	 */
	public static final int white = 0x7f070021;
	public static final int window_background = 0x7f070009;
	public static final int yellow = 0x7f07003a;
}

package com.valroto.exercise;

public final class R$array {
	public static final int imageStr_array = 0x7f060000;
	public static final int name_newsports_type = 0x7f060002;
	public static final int name_sports_othertype = 0x7f060003;
	/**
	 * This field is declared after entries 2 and 3 but holds entry 1. Lookups go by name, so the
	 * order here carries no meaning. Entries span 0 to 9.
	 */
	public static final int name_sports_type = 0x7f060001;
	public static final int first_page_content = 0x7f060004;
	public static final int sleep_page_content = 0x7f060005;
	public static final int share_content_arrs = 0x7f060006;
	public static final int mode_entries = 0x7f060007;
	public static final int mode_entry_values = 0x7f060008;
	public static final int month_english = 0x7f060009;
}

package com.valroto.exercise;

/**
 * Animation resource IDs, loaded with AnimationUtils.loadAnimation. Each value is 0xPPTTEEEE:
 * package 0x7f, type 0x04, then the entry index. zoom_exit at 0x7f04001f is entry 31, the last of
 * 32 contiguous entries.
 */
public final class R$anim {
	/**
	 * These are compile-time constants, so classes that use them copy the value in at build time.
	 * Regenerate this file and recompile those classes together, or they keep stale IDs.
	 */
	public static final int add_one = 0x7f040000;
	public static final int animate = 0x7f040001;
	public static final int avatar_animation_right_in = 0x7f040002;
	public static final int avatar_animation_right_out = 0x7f040003;
	public static final int click_down_anim = 0x7f040004;
	public static final int click_up_anim = 0x7f040005;
	public static final int fade_in_slow = 0x7f040006;
	public static final int frame = 0x7f040007;
	public static final int loading = 0x7f040008;
	public static final int man_run_loading = 0x7f040009;
	public static final int map_loading = 0x7f04000a;
	public static final int on_screen_hint_enter = 0x7f04000b;
	public static final int on_screen_hint_exit = 0x7f04000c;
	public static final int record_loading = 0x7f04000d;
	public static final int record_run = 0x7f04000e;
	public static final int slide_in_from_bottom = 0x7f04000f;
	public static final int slide_left_in = 0x7f040010;
	public static final int slide_left_out = 0x7f040011;
	public static final int slide_out_to_bottom = 0x7f040012;
	public static final int slide_right_in = 0x7f040013;
	public static final int slide_right_out = 0x7f040014;
	public static final int sports_guide_enter = 0x7f040015;
	public static final int sports_guide_leave = 0x7f040016;
	public static final int sports_layout_animation_row_left_slide = 0x7f040017;
	public static final int sports_layout_animation_row_right_slide = 0x7f040018;
	public static final int sports_slide = 0x7f040019;
	public static final int sreach_anim = 0x7f04001a;
	public static final int translate_off = 0x7f04001b;
	public static final int translate_on = 0x7f04001c;
	public static final int warn_anim = 0x7f04001d;
	public static final int zoom_enter = 0x7f04001e;
	public static final int zoom_exit = 0x7f04001f;
}

package com.valroto.exercise;

/**
 * Style ids use type byte 0x0c. The 45 entries fill 0x7f0c0000 to 0x7f0c002c with no gaps, but the
 * fields are not listed in id order. For example, tab_item_text_style holds 0x0000 and
 * AnimationPopup holds 0x001c. Never infer a style id from its place in this file or from a
 * neighbour's value.
 */
public final class R$style {
    /**
     * Animations for dialogs anchored to the bottom of the screen.
     */
    public static final int AnimationPopup=0x7f0c001c;
    public static final int Animation_OnScreenHint=0x7f0c0002;
    public static final int AppBaseTheme=0x7f0c002b;
    /**
     * 应用主题
     */
    public static final int AppTheme=0x7f0c0016;
    public static final int Button_imageok=0x7f0c0009;
    public static final int Button_recapture=0x7f0c0008;
    public static final int ContentOverlay=0x7f0c0006;
    public static final int InfomationText=0x7f0c0018;
    public static final int MyDialog=0x7f0c0020;
    public static final int OnScreenHintTextAppearance=0x7f0c0003;
    public static final int OnScreenHintTextAppearance_Small=0x7f0c0004;
    /**
     * include xml为其他重复布局的按钮熟悉
     */
    public static final int SportsButtonBackground=0x7f0c0007;
    public static final int SportsButtonStripMiddle=0x7f0c0005;
    public static final int SportsLoginButton=0x7f0c000b;
    public static final int SportsStartButton=0x7f0c000c;
    public static final int SportsTitleButton=0x7f0c000a;
    /**
     * These share names with the layouts sports_dialog and sports_dialog1 but hold different ids.
     * A theme or style parameter needs these values, not the R$layout ones.
     */
    public static final int sports_dialog=0x7f0c000d;
    public static final int sports_dialog1=0x7f0c000e;
    public static final int share_dialog2=0x7f0c000f;
    public static final int sports_coins_dialog=0x7f0c0010;
    public static final int chat_text_date_style=0x7f0c0011;
    public static final int chat_content_date_style_left=0x7f0c0012;
    public static final int chat_content_date_style_right=0x7f0c0013;
    public static final int chat_text_name_style=0x7f0c0014;
    public static final int SlimTitleRetrun=0x7f0c0015;
    public static final int activityAnimation=0x7f0c0017;
    public static final int sports_tip_style=0x7f0c001b;
    public static final int sports_txt_color_style=0x7f0c001a;
    public static final int SportsButtonGray=0x7f0c0019;
    public static final int cricleBottomAnimation=0x7f0c0001;
    public static final int djs=0x7f0c001f;
    public static final int Transparent=0x7f0c001d;
    /**
     * main title style
     */
    public static final int topTitle=0x7f0c001e;
    public static final int index_style=0x7f0c0021;
    public static final int index_style1=0x7f0c0022;
    public static final int index_style2=0x7f0c0023;
    public static final int index_style3=0x7f0c0024;
    public static final int alldistance_style1=0x7f0c0025;
    public static final int alldistance_style2=0x7f0c0026;
    public static final int alldistance_style3=0x7f0c0027;
    public static final int alldistance_style4=0x7f0c0028;
    public static final int tab_item_text_style=0x7f0c0000;
    public static final int train_playnum_style=0x7f0c0029;
    public static final int train_playnum_style1=0x7f0c002a;
    public static final int select_text_style=0x7f0c002c;
}

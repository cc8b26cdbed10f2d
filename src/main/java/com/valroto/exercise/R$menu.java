package com.valroto.exercise;

/**
 * Menu resource ids use type byte 0x0d, with twenty entries from 0x7f0d0000 to 0x7f0d0013 in name
 * order. A name that also exists as a layout, such as main or cool_currency_rules, still has a
 * different number here.
 */
public final class R$menu {
    public static final int activity_in_call=0x7f0d0000;
    public static final int celebration_main=0x7f0d0001;
    /**
     * 检测版本菜单
     */
    public static final int check_update_menu=0x7f0d0002;
    public static final int cool_currency_rules=0x7f0d0003;
    /**
     * 详情页面
     */
    public static final int find_points_say=0x7f0d0004;
    public static final int fox_sports_settings=0x7f0d0005;
    public static final int main=0x7f0d0006;
    public static final int new_guan_zhu=0x7f0d0007;
    public static final int new_huo_dong=0x7f0d0008;
    public static final int new_ranks=0x7f0d0009;
    public static final int new_yue_pao_bai_du=0x7f0d000a;
    public static final int new_yue_pao_gao_de=0x7f0d000b;
    public static final int perfect_main=0x7f0d000c;
    public static final int personal_page_main=0x7f0d000d;
    /**
     * 新版本微信分享弹出
     */
    public static final int share_dialog_main=0x7f0d000e;
    /** 历史数据界面
     */
    public static final int sleep_history=0x7f0d000f;
    public static final int sleep_main=0x7f0d0010;
    public static final int train_complete=0x7f0d0011;
    public static final int user_set_main=0x7f0d0012;
    /**
     * 赞列表界面
     */
    public static final int zan_list_user=0x7f0d0013;
}

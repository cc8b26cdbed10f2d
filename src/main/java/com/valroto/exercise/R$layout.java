package com.valroto.exercise;

/**
 * Layout resource ids. Each value packs the app package byte 0x7f, the layout type byte 0x03 and a
 * 16-bit entry index. The entries run without gaps in name order from 0x0000 to 0x012f, 304
 * layouts in all. Adding or renaming a layout therefore shifts the index of every name that sorts
 * after it. These fields are compile-time constants, so Java copies the numbers into each class
 * that reads them. A class built against an older set keeps the old numbers and can inflate the
 * wrong layout or hit Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * Index 0x0000 goes to whichever name sorts first, not to any main or start screen.
     */
    public static final int about=0x7f030000;
    /** 游戏规则
     */
    public static final int act_gamerule=0x7f030001;
    public static final int actionbar_indeterminate_progress=0x7f030002;
    public static final int activity=0x7f030003;
    public static final int activity_celebration_main=0x7f030004;
    public static final int activity_clear_train_video_cache=0x7f030005;
    public static final int activity_comments=0x7f030006;
    public static final int activity_comments_details=0x7f030007;
    public static final int activity_file_download=0x7f030008;
    public static final int activity_image_bucket=0x7f030009;
    public static final int activity_image_grid=0x7f03000a;
    public static final int activity_index_gallery_item=0x7f03000b;
    public static final int activity_index_traingride_item=0x7f03000c;
    public static final int activity_index_trainlist_item=0x7f03000d;
    public static final int activity_infowebview=0x7f03000e;
    public static final int activity_jd_auth=0x7f03000f;
    public static final int activity_list_detail=0x7f030010;
    public static final int activity_list_item=0x7f030011;
    public static final int activity_listview=0x7f030012;
    public static final int activity_lock_screen=0x7f030013;
    /**
     * activity_main (0x7f030014) and main (0x7f030075) are two separate layouts; the shared word
     * in their names gives no relation between their ids.
     */
    public static final int activity_main=0x7f030014;
    public static final int activity_perfect_main=0x7f030015;
    public static final int activity_personal_page_main=0x7f030016;
    public static final int activity_photo=0x7f030017;
    public static final int activity_points_say_main=0x7f030018;
    public static final int activity_share_select=0x7f030019;
    public static final int activity_sleep_history=0x7f03001a;
    public static final int activity_sleep_main=0x7f03001b;
    public static final int activity_sport_circle_find_event=0x7f03001c;
    public static final int activity_train_complete=0x7f03001d;
    public static final int activity_train_plan_main=0x7f03001e;
    public static final int activity_train_task_list=0x7f03001f;
    public static final int activity_training_action=0x7f030020;
    public static final int activity_update_check=0x7f030021;
    public static final int activity_update_download=0x7f030022;
    public static final int activity_update_install=0x7f030023;
    public static final int activity_user_activity_main=0x7f030024;
    public static final int activity_user_set_main=0x7f030025;
    public static final int activity_video_view_main=0x7f030026;
    public static final int activityrankdetail=0x7f030027;
    public static final int activityrankingfragment=0x7f030028;
    public static final int adapter_comments=0x7f030029;
    public static final int adapter_get_train_action_list=0x7f03002a;
    public static final int adshow_play=0x7f03002b;
    /** 意见反馈主界面
     */
    public static final int advice_feedback=0x7f03002c;
    public static final int app_item=0x7f03002d;
    public static final int app_item_img=0x7f03002e;
    public static final int auto_item=0x7f03002f;
    /**
     * Numbered variants sort right after their base name, so auto_item, auto_item2 and auto_item3
     * sit at 0x002f, 0x0030 and 0x0031. The digit is part of the name, not an offset to add to the
     * base id.
     */
    public static final int auto_item2=0x7f030030;
    public static final int auto_item3=0x7f030031;
    /** 九条一个图加两个文字的动态显示布局
     */
    public static final int base_activity_details_eight_layout=0x7f030032;
    /**
     * The base_activity_details layouts are ordered by spelling, not by the number word in their
     * names. Eight, five, four, nine, one, seven, six, three_1, three, two and zero run from
     * 0x0032 to 0x003c. A layout chosen by item count must be mapped by name; it can never be
     * computed as a base id plus the count.
     */
    public static final int base_activity_details_five_layout=0x7f030033;
    public static final int base_activity_details_four_layout=0x7f030034;
    public static final int base_activity_details_nine_layout=0x7f030035;
    public static final int base_activity_details_one_layout=0x7f030036;
    public static final int base_activity_details_seven_layout=0x7f030037;
    public static final int base_activity_details_six_layout=0x7f030038;
    /**
     * three_1 sorts before three because the character '1' comes before 'l', so three_1 is 0x0039
     * and three is 0x003a.
     */
    public static final int base_activity_details_three_1_layout=0x7f030039;
    public static final int base_activity_details_three_layout=0x7f03003a;
    public static final int base_activity_details_two_layout=0x7f03003b;
    public static final int base_activity_details_zero_layout=0x7f03003c;
    public static final int base_fragment=0x7f03003d;
    public static final int base_fragment1=0x7f03003e;
    public static final int bestgirl_progressdialog=0x7f03003f;
    public static final int biaopantu=0x7f030040;
    public static final int bind_device=0x7f030041;
    public static final int capture_preview=0x7f030042;
    public static final int chatting_item_msg_text_left=0x7f030043;
    public static final int chatting_item_msg_text_right=0x7f030044;
    public static final int circle_find_listitem=0x7f030045;
    public static final int circle_findevent_grid_headview=0x7f030046;
    public static final int city_picker=0x7f030047;
    public static final int citypicker_dialog=0x7f030048;
    /** 积分对话框
     */
    public static final int coins_dialog=0x7f030049;
    public static final int collapsible_textview=0x7f03004a;
    public static final int content_activity=0x7f03004b;
    /**
     * A menu is also named cool_currency_rules (0x7f0d0003). The two resources share a name but
     * not an id, and neither value can stand in for the other.
     */
    public static final int cool_currency_rules=0x7f03004c;
    public static final int datepicker_dialog=0x7f03004d;
    public static final int device=0x7f03004e;
    public static final int device_info_screen=0x7f03004f;
    public static final int device_list=0x7f030050;
    public static final int devicelist=0x7f030051;
    public static final int dialog_download_cancel=0x7f030052;
    public static final int dialog_progress=0x7f030053;
    public static final int djs_setting=0x7f030054;
    public static final int dongtai_activity=0x7f030055;
    public static final int exit_login=0x7f030056;
    public static final int expand_item=0x7f030057;
    public static final int find_gridview_item=0x7f030058;
    public static final int findfriends_sendmsg=0x7f030059;
    public static final int first_imageview=0x7f03005a;
    /** 注册注册fragment的布局
     */
    public static final int firstloginlayout=0x7f03005b;
    public static final int football_halftime=0x7f03005c;
    public static final int football_heatmap=0x7f03005d;
    public static final int football_pause=0x7f03005e;
    /** 暂停对话框
     */
    public static final int football_pause_dialog=0x7f03005f;
    public static final int fox_sports_goal=0x7f030060;
    public static final int fox_sports_goals=0x7f030061;
    public static final int fox_sports_newgoal=0x7f030062;
    public static final int fox_sports_type=0x7f030063;
    public static final int fox_sports_types=0x7f030064;
    public static final int fragment_main=0x7f030065;
    public static final int friends_list_front_view=0x7f030066;
    public static final int from_qq_dialog=0x7f030067;
    public static final int huodongurl=0x7f030068;
    public static final int huodongxiangqing_activity=0x7f030069;
    /** 注册注册fragment
     */
    public static final int introductfragment=0x7f03006a;
    public static final int invitesports_item=0x7f03006b;
    public static final int invitesports_layout=0x7f03006c;
    public static final int item_image_bucket=0x7f03006d;
    public static final int item_image_grid=0x7f03006e;
    public static final int item_navigation=0x7f03006f;
    public static final int item_xinlvcount=0x7f030070;
    /** 竞洁版标题
     */
    public static final int jd_main_title=0x7f030071;
    public static final int listview_head=0x7f030072;
    /** 离线地图配置界面
     */
    public static final int load_offline=0x7f030073;
    /**
     * This is separate from activity_lock_screen (0x7f030013) and from R$xml.lock_screen
     * (0x7f050000); the similar names share no id.
     */
    public static final int lockscreen=0x7f030074;
    /**
     * This main is a layout id. R$menu.main is 0x7f0d0006, and the two are not interchangeable.
     */
    public static final int main=0x7f030075;
    public static final int media_player_video=0x7f030076;
    public static final int mediapoint_map=0x7f030077;
    /**
     * mediapoint_map_gaode is one past mediapoint_map only because its name sorts next. Adding a
     * layout whose name falls between them breaks that adjacency, so never derive one id from the
     * other.
     */
    public static final int mediapoint_map_gaode=0x7f030078;
    public static final int moffline_expand=0x7f030079;
    /** 高德悦跑页面
     */
    public static final int moffline_gaode_mlistview=0x7f03007a;
    public static final int moffline_map=0x7f03007b;
    public static final int moffline_mlistview=0x7f03007c;
    public static final int msgbox_item=0x7f03007d;
    public static final int msgbox_new_item=0x7f03007e;
    public static final int msgbox_new_other_item=0x7f03007f;
    /** 设备
     */
    public static final int mydevice=0x7f030080;
    public static final int myspinner_dropdown=0x7f030081;
    public static final int mysport_first_frag=0x7f030082;
    /** 第二个页面的布局文件
     */
    public static final int mysport_first_frag2=0x7f030083;
    public static final int nearby_baidu_map=0x7f030084;
    /** 新消息中心页面
     */
    public static final int notices_activity=0x7f030085;
    public static final int offlinemap_gaode=0x7f030086;
    public static final int offlinemap_gaode_child=0x7f030087;
    public static final int offlinemap_gaode_group=0x7f030088;
    public static final int on_screen_hint=0x7f030089;
    public static final int pay_activity=0x7f03008a;
    public static final int paymentfragment=0x7f03008b;
    public static final int personal_msg=0x7f03008c;
    /** pop_sport_list.xml
     */
    public static final int pop_sport_list=0x7f03008d;
    /** pop_sport_listitem.xml
     */
    public static final int pop_sport_listitem=0x7f03008e;
    public static final int preview_window=0x7f03008f;
    public static final int privatemsg_fragment=0x7f030090;
    public static final int pull_to_refresh_header=0x7f030091;
    public static final int pull_to_refresh_list=0x7f030092;
    public static final int qq_oauth_activity_layout=0x7f030093;
    /** 注册新用户登录注册布局
     */
    public static final int registrat_fragment_item=0x7f030094;
    /** 新用户登录主界面
     */
    public static final int registratfragment=0x7f030095;
    public static final int residemenu=0x7f030096;
    public static final int residemenu_item=0x7f030097;
    public static final int runcircle=0x7f030098;
    public static final int runcircle_image=0x7f030099;
    public static final int select_images_from_local=0x7f03009a;
    public static final int select_images_from_local1=0x7f03009b;
    public static final int sendmsg_image=0x7f03009c;
    /** 选择高度dialog的布局
     */
    public static final int setting_height_layout=0x7f03009d;
    /** 选择性别dialog的布局
     */
    public static final int setting_sex_layout=0x7f03009e;
    /** 选择体重dialog的布局
     */
    public static final int setting_weight_layout=0x7f03009f;
    public static final int share_grid_layout=0x7f0300a0;
    public static final int share_gride_list_item=0x7f0300a1;
    public static final int share_popup=0x7f0300a2;
    public static final int shareto_weibo=0x7f0300a3;
    /** 计步活动样例图
     */
    public static final int sleepexample=0x7f0300a4;
    public static final int slim_frend_adapter=0x7f0300a5;
    public static final int slim_friend_state=0x7f0300a6;
    public static final int slim_setting=0x7f0300a7;
    public static final int slim_settings=0x7f0300a8;
    public static final int splash_screen=0x7f0300a9;
    public static final int sport_circle_find_frg=0x7f0300aa;
    /** 列表头视图
     */
    public static final int sport_circle_findheadview=0x7f0300ab;
    /** 设置目标对话框的界面
     */
    public static final int sport_dialog_for_newtask=0x7f0300ac;
    public static final int sport_dialog_for_task=0x7f0300ad;
    public static final int sport_main_fragment_layout=0x7f0300ae;
    public static final int sport_rank_layout=0x7f0300af;
    public static final int sport_spinner_item=0x7f0300b0;
    public static final int sport_upload=0x7f0300b1;
    /** 首页软件本身活动列表
     */
    public static final int sportcondition=0x7f0300b2;
    public static final int sportcondition_device_name=0x7f0300b3;
    public static final int sportcondition_other=0x7f0300b4;
    public static final int sportdetail_map=0x7f0300b5;
    public static final int sportdetail_map1=0x7f0300b6;
    public static final int sportdetail_map_gaode=0x7f0300b7;
    /** 高德地图 布局文件
     */
    public static final int sportdetail_map_gaode1=0x7f0300b8;
    public static final int sporting_map=0x7f0300b9;
    public static final int sporting_map_gaode=0x7f0300ba;
    public static final int sports_addfriend=0x7f0300bb;
    /** 添加好友界面list item界面
     */
    public static final int sports_addfriend_list_item=0x7f0300bc;
    public static final int sports_addfriends_item=0x7f0300bd;
    /** 所有好友的布局界面
     */
    public static final int sports_all_history=0x7f0300be;
    public static final int sports_camera=0x7f0300bf;
    /** 拍照界面布局文件
     */
    public static final int sports_camera_main_content=0x7f0300c0;
    public static final int sports_circle=0x7f0300c1;
    /** 圈子fragment外层布局
     */
    public static final int sports_circle_main_frg=0x7f0300c2;
    /** 系统参数 布局文件
     */
    public static final int sports_detail=0x7f0300c3;
    /**
     * Styles are also named sports_dialog and sports_dialog1 (0x7f0c000d, 0x7f0c000e). A theme or
     * style argument needs those R$style values, not these layout ids.
     */
    public static final int sports_dialog=0x7f0300c4;
    public static final int sports_dialog1=0x7f0300c5;
    /** 两种类型时的布局文件
     */
    public static final int sports_dialog2=0x7f0300c6;
    public static final int sports_dialog3=0x7f0300c7;
    public static final int sports_dialog4=0x7f0300c8;
    public static final int sports_dialog_2=0x7f0300c9;
    public static final int sports_download_map_type=0x7f0300ca;
    /** 关注粉丝界面
     */
    public static final int sports_fans_list=0x7f0300cb;
    public static final int sports_fans_list_item=0x7f0300cc;
    public static final int sports_fans_my_ltem=0x7f0300cd;
    public static final int sports_fansorme=0x7f0300ce;
    /** 发现好友fragment
     */
    public static final int sports_find_fragment=0x7f0300cf;
    /** 优质好友fragment
     */
    public static final int sports_find_goodfriends_fragment=0x7f0300d0;
    public static final int sports_find_headview=0x7f0300d1;
    /** 发现界面listview数据适配
     */
    public static final int sports_find_other_list_item=0x7f0300d2;
    /**
     * These follow the same spelling order as the base_activity_details set. Eight, five, four,
     * nine, seven, six, three and two take 0x00d3 to 0x00da, right after
     * sports_find_other_list_item at 0x00d2, and there is no "one" variant.
     */
    public static final int sports_find_other_list_item_eight=0x7f0300d3;
    public static final int sports_find_other_list_item_five=0x7f0300d4;
    public static final int sports_find_other_list_item_four=0x7f0300d5;
    public static final int sports_find_other_list_item_nine=0x7f0300d6;
    public static final int sports_find_other_list_item_seven=0x7f0300d7;
    public static final int sports_find_other_list_item_six=0x7f0300d8;
    public static final int sports_find_other_list_item_three=0x7f0300d9;
    public static final int sports_find_other_list_item_two=0x7f0300da;
    /** 发现界面左侧 1.我的xx 布局文件
     */
    public static final int sports_find_talk_detils=0x7f0300db;
    public static final int sports_find_talk_wav_detiles=0x7f0300dc;
    public static final int sports_focus_list=0x7f0300dd;
    public static final int sports_footerview=0x7f0300de;
    public static final int sports_forgetpwd=0x7f0300df;
    /** 好友照片显示
     */
    public static final int sports_friend_found_img=0x7f0300e0;
    public static final int sports_goal_newlayout=0x7f0300e1;
    public static final int sports_group_all=0x7f0300e2;
    public static final int sports_group_all_list_item=0x7f0300e3;
    public static final int sports_group_me=0x7f0300e4;
    public static final int sports_group_me_item_list=0x7f0300e5;
    public static final int sports_group_title=0x7f0300e6;
    public static final int sports_gz_upload=0x7f0300e7;
    /** 用户健康信息
     */
    public static final int sports_health_layout=0x7f0300e8;
    public static final int sports_help_info=0x7f0300e9;
    public static final int sports_history_adpter_item=0x7f0300ea;
    public static final int sports_history_adpter_newitem=0x7f0300eb;
    public static final int sports_login=0x7f0300ec;
    public static final int sports_message_box=0x7f0300ed;
    public static final int sports_moff_friends=0x7f0300ee;
    public static final int sports_nearby=0x7f0300ef;
    public static final int sports_nearby_cover=0x7f0300f0;
    /** 附近好友 高度版
     */
    public static final int sports_nearby_gaode=0x7f0300f1;
    /** 附近好友 百度版
     */
    public static final int sports_nearby_list_item=0x7f0300f2;
    /** 单按钮对话框
     */
    public static final int sports_onebutton_dialog=0x7f0300f3;
    /** 按好友来显示界面1 数据按时间来相似好友
     */
    public static final int sports_page_friends=0x7f0300f4;
    /** 按团体来显示
     */
    public static final int sports_page_group=0x7f0300f5;
    /** 圈子的gridview的布局
     */
    public static final int sports_popular_gridview=0x7f0300f6;
    public static final int sports_popular_listview=0x7f0300f7;
    /** 所有分类界面
     */
    public static final int sports_popular_whole_gridview=0x7f0300f8;
    /** 我的私信界面
     */
    public static final int sports_private_msg=0x7f0300f9;
    public static final int sports_privatemsg_my_item=0x7f0300fa;
    public static final int sports_progressdialog=0x7f0300fb;
    /** 重新输入三个资料该页面是修改之前 重新输入信息界面 sports_pwd_fragment的布局
     */
    public static final int sports_pwd_edit=0x7f0300fc;
    public static final int sports_radio_dialog=0x7f0300fd;
    /** 排行榜北京布局文件
     */
    public static final int sports_rank_content=0x7f0300fe;
    public static final int sports_regist=0x7f0300ff;
    /** 三个重新输入信息sports_sex_select布局
     */
    public static final int sports_sex_select=0x7f030100;
    /** 圈子裂变切换布局文件
     */
    public static final int sports_share_image=0x7f030101;
    public static final int sports_shareto_weibo=0x7f030102;
    public static final int sports_sys_message=0x7f030103;
    public static final int sports_type_item=0x7f030104;
    public static final int sports_user_edit=0x7f030105;
    public static final int sports_zanlist_item=0x7f030106;
    /** 数据显示界面 布局
     */
    public static final int sportsing_data_poplayout=0x7f030107;
    /** 训练任务 训练模式类型布局
     */
    public static final int sporttask_mediadetail=0x7f030108;
    public static final int sporttask_mediadetail_adapter=0x7f030109;
    public static final int sporttask_mediadetail_adapter_wav=0x7f03010a;
    public static final int sreach_device=0x7f03010b;
    /** 联网新运动类型的
     */
    public static final int startsport_new_poplayout=0x7f03010c;
    public static final int startsport_rightbtn_layout=0x7f03010d;
    public static final int startsporting_baidu_map=0x7f03010e;
    /** 高德地图 布局文件
     */
    public static final int startsporting_map_gaode=0x7f03010f;
    public static final int startsports_slim_setting=0x7f030110;
    public static final int switch_moff_map=0x7f030111;
    public static final int switch_view=0x7f030112;
    public static final int tencent_webview=0x7f030113;
    public static final int text_and_good_popwindow=0x7f030114;
    /** 自定义标题栏
     */
    public static final int title_under_toptitle=0x7f030115;
    public static final int title_under_toptitle_my=0x7f030116;
    public static final int toast_layout=0x7f030117;
    /** 训练筛选条件头布局
     */
    public static final int train_index_headview=0x7f030118;
    public static final int trainplan_index_frg=0x7f030119;
    public static final int trainplan_list_item=0x7f03011a;
    public static final int tran_webview=0x7f03011b;
    public static final int user_activity_pinglun_layout=0x7f03011c;
    public static final int user_activity_sys_pinglun_layout=0x7f03011d;
    public static final int user_activity_yuyin_pinglun_layout=0x7f03011e;
    public static final int user_main_head_layout=0x7f03011f;
    public static final int user_other_permain_head_layout=0x7f030120;
    /** 用户个人中心头部数据
     */
    public static final int user_permain_head_layout=0x7f030121;
    /** 版本升级界面
     */
    public static final int version_info_screen=0x7f030122;
    public static final int version_list_view=0x7f030123;
    public static final int view_content=0x7f030124;
    public static final int view_content_picture=0x7f030125;
    public static final int view_expandable=0x7f030126;
    public static final int view_header=0x7f030127;
    public static final int warn_view=0x7f030128;
    public static final int xianshiquanbu=0x7f030129;
    public static final int xinlang_webview=0x7f03012a;
    public static final int xinlvactivity=0x7f03012b;
    /** 优化之后的每10秒显示一个心率数条目
     */
    public static final int xinlvcount=0x7f03012c;
    public static final int yunhu_webview_only=0x7f03012d;
    public static final int yunhu_webview_shop=0x7f03012e;
    /**
     * This is the last layout in name order, at 0x012f. A new layout whose name sorts after it
     * would take 0x0130, while any other new name pushes this entry up by one.
     */
    public static final int zhuzhuangtu=0x7f03012f;
}

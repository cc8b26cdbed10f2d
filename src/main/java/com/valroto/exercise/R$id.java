package com.valroto.exercise;

/**
 * Every member is a public static final int set to a literal, so each one is a compile-time
 * constant. The Java compiler copies the number into any class that reads it. A value changed here
 * reaches another class only when that class is compiled again, and the constants can serve as
 * switch case labels. Nothing here ties one constant to another: no constant is derived from
 * another, so a run of neighbouring values holds only for the numbers as written.
 */
public final class R$id
{
    /**
     * Each of these *_history entries is one above its own value entry: Distance_history
     * 2131428427 and its unit 2131428428; Combustion_history 2131428430 and its unit 2131428431.
     * That adjacency is a fact of the current numbers, not a rule any code here enforces.
     */
    public static final int Combustion_history = 2131428430;
    public static final int Combustion_history_unit = 2131428431;
    public static final int Distance_history = 2131428427;
    public static final int Distance_history_unit = 2131428428;
    public static final int Download_linear = 2131427977;
    /**
     * FILL (2131427341) and fill (2131427336) are separate constants with different values.
     * Choosing by letter case picks a different number.
     */
    public static final int FILL = 2131427341;
    /**
     * ImgView (2131428567), imgView (2131427835) and img (2131427978) are three distinct values.
     * Only the case of the first letter separates the first two.
     */
    public static final int ImgView = 2131428567;
    /**
     * ItemText (2131428633) and item_text (2131428533) hold different numbers, exactly 100 apart.
     * The similar spelling does not make them interchangeable.
     */
    public static final int ItemText = 2131428633;
    /**
     * RelativeLayout1 (2131427390) is distinct from relativeLayout1 (2131428488), which differs
     * only in the case of its first letter.
     */
    public static final int RelativeLayout1 = 2131427390;
    public static final int RelativeLayout2 = 2131427531;
    /**
     * STROKE (2131427342) and stroke (2131427337) differ in value as well as case, as with FILL
     * and fill.
     */
    public static final int STROKE = 2131427342;
    /**
     * ScrollLayouFound (2131428396) and ScrollLayoutTest (2131427387) are separate from
     * scrollLayout (2131427836) and rScrollLayout (2131427386). The last two are only the case of
     * one letter or one extra letter away from each other in name, but not in value.
     */
    public static final int ScrollLayouFound = 2131428396;
    public static final int ScrollLayoutTest = 2131427387;
    /**
     * TextView1 (2131427603), textView1 (2131428337), textview1 (2131427865) and tv_textview1
     * (2131427950) are four different numbers. Only letter case separates the first three.
     */
    public static final int TextView1 = 2131427603;
    /**
     * TextView3 (2131427606) is not textview3 (2131427874), the entry further down that differs
     * only in letter case.
     */
    public static final int TextView3 = 2131427606;
    public static final int abandon = 2131427560;
    public static final int about = 2131427591;
    public static final int action_rules = 2131427935;
    public static final int action_settings = 2131428699;
    public static final int action_time = 2131427934;
    public static final int activity_detail_content = 2131427936;
    public static final int activity_image_icon = 2131428634;
    public static final int activity_image_yuyinicon = 2131428639;
    public static final int activity_list = 2131427355;
    public static final int activity_name = 2131427426;
    public static final int activity_pic = 2131427416;
    public static final int activity_pic_layout = 2131427415;
    public static final int activity_pinglun_layout = 2131427452;
    public static final int activity_scrollview = 2131427403;
    public static final int activity_station = 2131427429;
    public static final int activity_submit_address = 2131428638;
    public static final int activity_submit_content = 2131428636;
    public static final int activity_submit_name = 2131428635;
    public static final int activity_submit_pinglun = 2131427453;
    public static final int activity_submit_pinglun_num = 2131427581;
    public static final int activity_submit_time = 2131428637;
    public static final int activity_time = 2131427427;
    public static final int activity_time_context = 2131427428;
    /**
     * activity_title_layout0 through activity_title_layout9 run without a gap from 2131427562 to
     * 2131427571. So for now, base plus n gives entry n. activity_zan_layout (2131427572) directly
     * follows, so one step past the run lands on a different name.
     */
    public static final int activity_title_layout0 = 2131427562;
    public static final int activity_title_layout1 = 2131427563;
    public static final int activity_title_layout2 = 2131427564;
    public static final int activity_title_layout3 = 2131427565;
    public static final int activity_title_layout4 = 2131427566;
    public static final int activity_title_layout5 = 2131427567;
    public static final int activity_title_layout6 = 2131427568;
    public static final int activity_title_layout7 = 2131427569;
    public static final int activity_title_layout8 = 2131427570;
    public static final int activity_title_layout9 = 2131427571;
    public static final int activity_viewpager = 2131427422;
    public static final int activity_zan_layout = 2131427572;
    public static final int ad_img = 2131427651;
    public static final int ad_layout = 2131427650;
    public static final int add = 2131427728;
    public static final int add_friend_edittext = 2131427932;
    public static final int add_friend_pull_refresh_list = 2131428296;
    public static final int adjustorientationbutton = 2131428312;
    public static final int advice_back = 2131427653;
    public static final int all_distanc = 2131428263;
    public static final int all_good = 2131428611;
    public static final int all_sex = 2131428514;
    public static final int all_text = 2131428613;
    public static final int all_time = 2131428264;
    public static final int all_tuijian_icon = 2131427820;
    public static final int all_tuijian_txt = 2131427821;
    public static final int animation_top_right = 2131428668;
    public static final int any_data = 2131427553;
    public static final int area_data = 2131428558;
    public static final int audio_layout = 2131427636;
    public static final int avatar = 2131428041;
    public static final int average_history = 2131428435;
    public static final int average_history_unit = 2131428436;
    public static final int average_speed = 2131427868;
    public static final int average_speed_layout = 2131427866;
    public static final int average_speed_value = 2131427870;
    public static final int backButton = 2131428518;
    public static final int back_btn = 2131428107;
    public static final int background_sleeptime = 2131427610;
    public static final int background_train_action_cruname = 2131427616;
    public static final int background_train_action_nextname = 2131427608;
    public static final int baidu_bmapView = 2131428581;
    public static final int baidu_map = 2131428353;
    public static final int bamoViewRalative = 2131428229;
    public static final int bgID = 2131428570;
    public static final int bg_image = 2131427622;
    public static final int biaoge = 2131428691;
    public static final int bigBtn = 2131428231;
    public static final int binding_devices = 2131427722;
    /**
     * bmapView (2131427969), baidu_bmapView (2131428581) and baidu_map (2131428353) are three
     * separate values despite the overlapping names.
     */
    public static final int bmapView = 2131427969;
    public static final int bmi_content = 2131428553;
    public static final int bmi_num = 2131428552;
    public static final int both = 2131427338;
    public static final int botom_layout = 2131427740;
    public static final int bottom = 2131427332;
    public static final int bottomLayout = 2131428481;
    public static final int boxtxt = 2131427979;
    public static final int break_out_layout = 2131427875;
    public static final int break_out_speed = 2131427877;
    public static final int break_out_speed_value = 2131427879;
    public static final int bt_QQ = 2131428513;
    public static final int bt_add1 = 2131428072;
    public static final int bt_add2 = 2131428078;
    public static final int bt_back = 2131427982;
    /**
     * bt_cancel (2131427368), btn_cancle (2131428069), cancel (2131428088), cancelbutton
     * (2131428311) and cbt_cancel (2131427772) are five different numbers. Each one is only good
     * for its own name.
     */
    public static final int bt_cancel = 2131427368;
    public static final int bt_del1 = 2131428073;
    public static final int bt_del2 = 2131428079;
    public static final int bt_follow = 2131428300;
    public static final int bt_giveup = 2131428149;
    public static final int bt_jdoption = 2131428452;
    public static final int bt_lock_screen = 2131427430;
    /**
     * bt_ok (2131427369), btn_ok (2131427556), ok (2131427748), ok_button (2131427747), button_ok
     * (2131428340) and cbt_ok (2131427773) are all distinct. ok and ok_button are adjacent, with
     * ok_button the lower of the two.
     */
    public static final int bt_ok = 2131427369;
    public static final int bt_pwd_edit = 2131428554;
    public static final int bt_qqzone = 2131428451;
    public static final int bt_reg = 2131428445;
    public static final int bt_submit = 2131428395;
    public static final int bt_txweibo = 2131428450;
    public static final int bt_weixin = 2131428453;
    public static final int bt_xinlang = 2131428449;
    public static final int bt_yz = 2131428387;
    public static final int btn_before = 2131427534;
    public static final int btn_buildruncircle = 2131428061;
    public static final int btn_cancel_download = 2131427509;
    public static final int btn_cancle = 2131428069;
    public static final int btn_check_now = 2131427798;
    public static final int btn_complete = 2131427505;
    public static final int btn_delete = 2131427952;
    public static final int btn_football_nextStep = 2131427354;
    public static final int btn_football_start = 2131427436;
    public static final int btn_later = 2131427555;
    public static final int btn_next = 2131427538;
    public static final int btn_ok = 2131427556;
    public static final int btn_paizhao = 2131428067;
    public static final int btn_select_pic = 2131428068;
    public static final int btn_train_task_list = 2131427539;
    public static final int btn_version_selected = 2131428654;
    public static final int burn_calories = 2131428429;
    public static final int button_adjust_ok = 2131428324;
    public static final int button_capture_ok = 2131428333;
    public static final int button_capture_rotate = 2131428332;
    public static final int button_ok = 2131428340;
    public static final int button_rotate = 2131428339;
    public static final int button_scan = 2131427803;
    public static final int button_sendto = 2131428097;
    public static final int button_share_cancel = 2131428090;
    /**
     * The cal_, km_ and mSleep_time entries interleave. For index 1 they are mSleep_time1 =
     * 2131427464, cal_1 = 2131427465 and km_1 = 2131427466, and each next index adds 3, so cal_7 =
     * 2131427465 + 6 * 3 = 2131427483. This stride is only a property of the present values.
     */
    public static final int cal_1 = 2131427465;
    public static final int cal_2 = 2131427468;
    public static final int cal_3 = 2131427471;
    public static final int cal_4 = 2131427474;
    public static final int cal_5 = 2131427477;
    public static final int cal_6 = 2131427480;
    public static final int cal_7 = 2131427483;
    public static final int calories = 2131427895;
    public static final int calories_layout = 2131427893;
    public static final int calories_value = 2131427897;
    public static final int camera = 2131428303;
    public static final int camera_frame = 2131428305;
    public static final int camera_preview = 2131428306;
    public static final int cameraBtn = 2131428272;
    public static final int cancel = 2131428088;
    public static final int cancelbutton = 2131428311;
    public static final int capture_popup_imageview = 2131428326;
    public static final int capture_popup_layout = 2131428325;
    public static final int capture_popup_layout_content = 2131428327;
    public static final int capturebutton = 2131428316;
    public static final int cb_pic_clear = 2131427363;
    public static final int cb_video_clear = 2131427366;
    public static final int cbt_cancel = 2131427772;
    public static final int cbt_ok = 2131427773;
    public static final int ccuntdown = 2131428115;
    public static final int ccuntdown_settings = 2131428114;
    public static final int chaomo_bt_login = 2131428446;
    public static final int chaomo_layout_password = 2131428441;
    public static final int chaomo_layout_user = 2131428439;
    public static final int chaomo_password = 2131428442;
    public static final int chaomo_tx_forget = 2131428443;
    public static final int chaomo_zhanghao = 2131428440;
    public static final int check_update_img = 2131427588;
    public static final int check_update_txt = 2131427587;
    public static final int chronometerId = 2131428237;
    public static final int circle_list = 2131428341;
    public static final int cishu_dan = 2131428194;
    /**
     * province (2131427768), city (2131427769) and couny (2131427770) are consecutive, even though
     * they sit far apart in this list. city_name (2131428027) and city_linear (2131427976) are
     * unrelated numbers.
     */
    public static final int city = 2131427769;
    public static final int city_linear = 2131427976;
    public static final int city_name = 2131428027;
    public static final int city_size = 2131428028;
    public static final int citypicker = 2131427775;
    public static final int close = 2131428383;
    public static final int close_set_music = 2131427612;
    public static final int close_yuyin = 2131428271;
    public static final int collaps_txtview = 2131427760;
    public static final int comment_detail_find_bottom = 2131427376;
    public static final int complete_cal = 2131427401;
    public static final int complete_time = 2131427400;
    public static final int conImg = 2131428251;
    public static final int conKey = 2131428252;
    public static final int conLayout = 2131428249;
    public static final int conValue = 2131428250;
    public static final int conValue_title = 2131428268;
    public static final int container = 2131427431;
    public static final int content = 2131427654;
    public static final int contentTextView = 2131427658;
    public static final int content_layout_commentlist = 2131427632;
    public static final int content_text = 2131428656;
    public static final int costs = 2131427420;
    public static final int count = 2131427946;
    public static final int couny = 2131427770;
    public static final int cover_user_photo = 2131427624;
    public static final int cover_user_photo2 = 2131428045;
    public static final int cover_user_photo3 = 2131428363;
    public static final int cursor_bar = 2131428615;
    public static final int cursor_bar_my = 2131428619;
    public static final int cursor_sports_group = 2131428409;
    public static final int data = 2131428295;
    public static final int data_enable = 2131427910;
    /**
     * The date_ suffix words do not follow value order: date_one is 2131427789, date_four
     * 2131427791 and date_three 2131427793. There is no date_two; 2131427790 belongs to sports_dis
     * and 2131427792 to sports_cals.
     */
    public static final int date_four = 2131427791;
    public static final int date_one = 2131427789;
    public static final int date_three = 2131427793;
    /**
     * day1 through day7 are consecutive, 2131427486 to 2131427492, so day1 + 6 equals day7 for the
     * current numbers.
     */
    public static final int day1 = 2131427486;
    public static final int day2 = 2131427487;
    public static final int day3 = 2131427488;
    public static final int day4 = 2131427489;
    public static final int day5 = 2131427490;
    public static final int day6 = 2131427491;
    public static final int day7 = 2131427492;
    /**
     * day_wheel (2131427782) is one above month_wheel (2131427781), which is one above year_wheel
     * (2131427780). In value order that is year, month, day, the reverse of how the names fall in
     * this list.
     */
    public static final int day_wheel = 2131427782;
    public static final int default_bg = 2131427964;
    public static final int default_map = 2131428119;
    public static final int delete_all = 2131428682;
    public static final int desc_op_tv = 2131427777;
    public static final int desc_tv = 2131427776;
    public static final int description = 2131427552;
    public static final int detail_bt = 2131427407;
    public static final int detail_date = 2131427785;
    public static final int detail_pic = 2131427405;
    public static final int detils_img = 2131428400;
    /**
     * The detils_img_one to detils_img_eight run is consecutive, from 2131427668 to 2131427675.
     * detils_img_nine breaks it at 2131427691. One step past eight, 2131427676, is tx_sport_del,
     * so offsetting from detils_img_one cannot reach nine.
     */
    public static final int detils_img_eight = 2131427675;
    public static final int detils_img_five = 2131427672;
    public static final int detils_img_four = 2131427671;
    public static final int detils_img_nine = 2131427691;
    public static final int detils_img_one = 2131427668;
    public static final int detils_img_seven = 2131427674;
    public static final int detils_img_six = 2131427673;
    public static final int detils_img_three = 2131427670;
    public static final int detils_img_two = 2131427669;
    public static final int detils_text = 2131428402;
    public static final int device_info = 2131427794;
    public static final int device_layout = 2131427783;
    public static final int device_layout1 = 2131427786;
    public static final int device_list_address = 2131427805;
    public static final int device_list_name = 2131427804;
    public static final int device_name = 2131427983;
    /**
     * dianzan_one to dianzan_six are consecutive, 2131427574 to 2131427579. dianzan_nums
     * (2131427573) sits just below the run and zan_more_icon (2131427580) just above it.
     */
    public static final int dianzan_five = 2131427578;
    public static final int dianzan_four = 2131427577;
    public static final int dianzan_nums = 2131427573;
    public static final int dianzan_one = 2131427574;
    public static final int dianzan_six = 2131427579;
    public static final int dianzan_three = 2131427576;
    public static final int dianzan_two = 2131427575;
    public static final int disImg = 2131428242;
    public static final int disKey = 2131428243;
    public static final int disLayout = 2131428240;
    public static final int disValue = 2131428241;
    public static final int dis_dan = 2131428189;
    public static final int dis_relative = 2131428188;
    public static final int dis_xiao_1 = 2131427992;
    public static final int dis_xiao_2 = 2131427993;
    public static final int dis_zheng = 2131428187;
    public static final int distance = 2131427904;
    public static final int distance_layout = 2131427902;
    public static final int distance_value = 2131427906;
    public static final int divider = 2131427922;
    public static final int divider_comments_botton = 2131427639;
    /**
     * djs_10 appears before djs_3 and djs_5 because the names compare as text. By value the order
     * is djs_3 (2131427810), djs_5 (2131427811), djs_10 (2131427812).
     */
    public static final int djs_10 = 2131427812;
    public static final int djs_3 = 2131427810;
    public static final int djs_5 = 2131427811;
    public static final int djs_close = 2131427809;
    public static final int djs_header = 2131427807;
    public static final int djs_image = 2131428024;
    public static final int djs_layout = 2131428023;
    public static final int djs_remind = 2131427813;
    public static final int dongtai_image = 2131428000;
    public static final int download_bar = 2131427393;
    public static final int download_default_map = 2131428123;
    public static final int download_label = 2131427392;
    public static final int download_map = 2131428122;
    public static final int ed_confirmpwd = 2131428495;
    public static final int ed_email = 2131428541;
    public static final int ed_gexing_qianming = 2131428537;
    public static final int ed_height = 2131428549;
    public static final int ed_height1 = 2131428074;
    public static final int ed_mail = 2131428501;
    public static final int ed_newpwd = 2131428493;
    public static final int ed_nickname = 2131428505;
    public static final int ed_password = 2131428506;
    public static final int ed_passwordss = 2131428491;
    public static final int ed_phone = 2131428543;
    public static final int ed_weight = 2131428080;
    public static final int ed_yz = 2131428389;
    public static final int edit_calories = 2131427926;
    public static final int edit_step = 2131427924;
    public static final int edit_text_layout = 2131428095;
    public static final int edtxt_check_newpwd = 2131428393;
    public static final int edtxt_newpwd = 2131428391;
    public static final int et_label = 2131428064;
    public static final int et_send_mean = 2131427826;
    public static final int et_sports_name = 2131428062;
    public static final int exit = 2131427593;
    public static final int exit_cancel = 2131427817;
    public static final int exit_login = 2131427816;
    public static final int exit_msg = 2131427815;
    public static final int expand_gaode_img = 2131428029;
    public static final int expand_img = 2131427819;
    public static final int expand_txt = 2131427818;
    public static final int expandableListView = 2131427973;
    public static final int expression_text_btn = 2131428483;
    public static final int fast_break_layout = 2131427884;
    public static final int fast_break_speed = 2131427886;
    public static final int fast_break_value = 2131427888;
    public static final int fastest = 2131427860;
    public static final int fastest_layout = 2131427858;
    public static final int fastest_value = 2131427862;
    public static final int faxian = 2131428256;
    public static final int faxian_layout = 2131428346;
    /**
     * female_radio (2131428077) is one above male_radio (2131428076), and both sit just above
     * radioGroup1 (2131428075).
     */
    public static final int female_radio = 2131428077;
    public static final int fengexian = 2131428687;
    public static final int fensi_nums = 2131428643;
    /**
     * Lowercase fill (2131427336) is not FILL (2131427341). The lowest values, 2131427328 to
     * 2131427342, belong to a small set of short names such as gridview, webview, horizontal,
     * vertical, top, bottom, left, right, fill, stroke and both.
     */
    public static final int fill = 2131427336;
    public static final int find_background_img = 2131428360;
    public static final int find_bottom = 2131427374;
    public static final int find_expression_text_btn = 2131427380;
    public static final int find_good_num_layout = 2131428372;
    public static final int find_head_icon = 2131428147;
    public static final int find_myname = 2131428362;
    public static final int find_press_btn = 2131427381;
    public static final int find_qushi_icon = 2131427759;
    public static final int find_talk_detils_text = 2131428377;
    public static final int find_talk_detils_text_name = 2131428378;
    public static final int find_text_btn = 2131427379;
    public static final int find_text_num_layout = 2131428374;
    public static final int find_unavailable = 2131427385;
    public static final int find_upcomment_edittext = 2131427383;
    public static final int find_upcomment_send = 2131427384;
    public static final int find_upcomment_text = 2131427382;
    public static final int findbottomLayout = 2131427378;
    public static final int finish_popup_imageview = 2131428321;
    public static final int finish_popup_layout = 2131428320;
    public static final int finish_popup_layout_content = 2131428322;
    public static final int fl_view = 2131427406;
    public static final int flashmodebutton = 2131428313;
    public static final int focusText = 2131427980;
    public static final int focus_image_icon = 2131428099;
    public static final int focus_layout_icon = 2131428098;
    public static final int focus_name_txt = 2131428101;
    public static final int focus_time_txt = 2131428529;
    public static final int focus_txt = 2131427940;
    public static final int follow_btn = 2131428299;
    public static final int foot_enable = 2131427851;
    public static final int football_back = 2131427844;
    public static final int football_dataset_layout = 2131427853;
    public static final int football_halftime = 2131427915;
    public static final int football_pause = 2131427913;
    public static final int football_pitch_layout = 2131427849;
    public static final int football_stop = 2131427917;
    public static final int football_textview1 = 2131427912;
    public static final int football_textview2 = 2131427914;
    public static final int football_textview3 = 2131427916;
    public static final int football_textview4 = 2131427918;
    public static final int fragment_container = 2131428457;
    public static final int frame_layout = 2131428304;
    /**
     * front1 (2131427854) and front2 (2131427856) are two apart. tv_front1 (2131427855) lies
     * between them and tv_front2 (2131427857) follows, so the pairs alternate rather than group.
     */
    public static final int front1 = 2131427854;
    public static final int front2 = 2131427856;
    public static final int gallery_layout = 2131428164;
    public static final int gaode_map = 2131428354;
    public static final int getxing_qianming = 2131428647;
    public static final int gifts_nums = 2131428105;
    public static final int gifts_pull_refresh_list = 2131428036;
    public static final int go_about = 2131427592;
    public static final int go_ccuntdown = 2131428116;
    public static final int go_downloadmap = 2131428124;
    public static final int go_gride = 2131427585;
    public static final int go_history = 2131428133;
    public static final int go_lockscreen = 2131428127;
    public static final int go_messages = 2131428137;
    public static final int go_mydevice = 2131428140;
    public static final int go_opinion = 2131428143;
    public static final int go_personal_set = 2131428110;
    public static final int go_personal_sport_target = 2131428593;
    public static final int go_read_sound = 2131428130;
    public static final int go_selectmap = 2131428120;
    public static final int go_sport_target = 2131428597;
    public static final int go_sports_parts = 2131428600;
    public static final int goal_cal = 2131427720;
    public static final int goal_caluli = 2131427715;
    public static final int goal_dis = 2131427713;
    public static final int goal_gongli = 2131427706;
    public static final int goal_layout = 2131428071;
    public static final int goal_text = 2131428403;
    public static final int good_and_text = 2131428368;
    public static final int good_people = 2131428373;
    public static final int good_text_detils_layout = 2131428369;
    public static final int gotomall = 2131428357;
    public static final int gps_content_txt = 2131428575;
    public static final int gps_tishi_tx = 2131428582;
    public static final int gps_txt = 2131428574;
    /**
     * grid (2131427513), gride (2131427584), go_gride (2131427585) and gridview (2131427328) are
     * four unrelated values; the similar names are not variants of one entry.
     */
    public static final int grid = 2131427513;
    public static final int gride = 2131427584;
    /**
     * gridview is the smallest value in the class, 2131427328 or 0x7F0B0000. Every other constant
     * shown is larger.
     */
    public static final int gridview = 2131427328;
    public static final int gridview_image = 2131428065;
    public static final int gridview_send_image = 2131427827;
    public static final int group_image = 2131428031;
    public static final int group_text = 2131428030;
    public static final int guanzhu_numbers = 2131428642;
    public static final int halftime_continue = 2131427840;
    public static final int halftime_exchange = 2131427838;
    public static final int halftime_textview1 = 2131427837;
    public static final int halftime_textview2 = 2131427839;
    public static final int halftime_textview3 = 2131427841;
    public static final int have_binded = 2131427729;
    public static final int header_text = 2131428660;
    public static final int health_sleep_bolayout = 2131427493;
    public static final int history = 2131428132;
    public static final int history_detail_content = 2131427732;
    public static final int history_detail_go = 2131427733;
    public static final int history_detail_logo = 2131427731;
    public static final int history_item = 2131428422;
    public static final int horizontal = 2131427330;
    public static final int horizontal_line = 2131428437;
    public static final int huati_gridview = 2131427830;
    public static final int ib_fenge = 2131427541;
    public static final int ib_football_pause = 2131427911;
    public static final int ib_xunlianchengji = 2131428627;
    public static final int id_index_gallery_item_image = 2131427394;
    public static final int image = 2131427943;
    public static final int imageLayot = 2131427388;
    public static final int imageView_capture_view = 2131428331;
    public static final int image_biao_yuan = 2131428206;
    public static final int image_headphoto = 2131428535;
    public static final int image_headphoto2 = 2131428508;
    public static final int image_heart_rate = 2131428001;
    public static final int image_icon = 2131427938;
    public static final int image_icon1 = 2131427660;
    public static final int image_into_icon = 2131427981;
    public static final int image_layout = 2131428092;
    public static final int image_line = 2131427937;
    public static final int image_mall = 2131428356;
    public static final int image_run_circle = 2131428066;
    public static final int image_sports_complete = 2131428012;
    public static final int image_sports_complete_content = 2131428010;
    public static final int image_sports_complete_layout = 2131428009;
    public static final int image_sports_complete_point = 2131428011;
    public static final int image_sports_complete_rate = 2131428013;
    public static final int image_xing = 2131427723;
    public static final int image_zhu_yuan = 2131428207;
    public static final int imageview_football_pitch = 2131427850;
    public static final int imageview_gps = 2131428276;
    public static final int imageview_image = 2131428236;
    public static final int imageview_jibu = 2131428277;
    public static final int img = 2131427978;
    public static final int imgID = 2131428662;
    public static final int imgLayout = 2131428569;
    public static final int imgView = 2131427835;
    public static final int img_bt = 2131427652;
    public static final int img_good = 2131427637;
    public static final int img_headingimg = 2131427631;
    public static final int img_icon = 2131428530;
    public static final int img_newcommenter = 2131428365;
    public static final int img_pic = 2131427633;
    public static final int img_sex = 2131428413;
    public static final int img_status = 2131428489;
    public static final int index_sport_caculate = 2131427995;
    public static final int inner_share_layout = 2131428521;
    public static final int install = 2131427561;
    public static final int install_later = 2131427558;
    public static final int install_now = 2131427559;
    public static final int introduce = 2131427726;
    public static final int introduction = 2131427418;
    public static final int is_manorwomen_icon = 2131427662;
    public static final int is_shihe_sport = 2131427988;
    public static final int is_upload = 2131428425;
    public static final int isselected = 2131427944;
    public static final int item_image = 2131428532;
    public static final int item_image_grid_text = 2131427947;
    public static final int item_img = 2131427657;
    public static final int item_text = 2131428533;
    public static final int ivAppIcon = 2131427655;
    public static final int ivcebian_into_icon = 2131428060;
    public static final int iv_authpic = 2131427751;
    public static final int iv_average_speed = 2131427867;
    public static final int iv_back_xinlv = 2131428664;
    public static final int iv_background = 2131427391;
    public static final int iv_bg = 2131427532;
    public static final int iv_break_out_speed = 2131427876;
    public static final int iv_calories = 2131427894;
    public static final int iv_distance = 2131427903;
    public static final int iv_fast_break_speed = 2131427885;
    public static final int iv_fastest = 2131427859;
    public static final int iv_football_next = 2131427353;
    public static final int iv_football_previous = 2131427351;
    public static final int iv_historyallbtn = 2131428018;
    public static final int iv_icon = 2131428057;
    public static final int iv_left = 2131427948;
    public static final int iv_shoushi_xinlv = 2131428677;
    public static final int iv_sportstyle = 2131428022;
    /**
     * iv_star1 to iv_star5 are consecutive, 2131427543 to 2131427547. tv_action (2131427548) comes
     * right after, so a sixth step leaves the run.
     */
    public static final int iv_star1 = 2131427543;
    public static final int iv_star2 = 2131427544;
    public static final int iv_star3 = 2131427545;
    public static final int iv_star4 = 2131427546;
    public static final int iv_star5 = 2131427547;
    public static final int iv_startest_xinlv = 2131428681;
    public static final int iv_switch_cursor = 2131428606;
    public static final int iv_tongji_xinlv = 2131428665;
    public static final int iv_train_video_cache = 2131428113;
    public static final int iv_userhead = 2131427750;
    public static final int iv_xinlv = 2131428671;
    public static final int iv_zhiding = 2131427686;
    public static final int ka = 2131427628;
    public static final int kaluli_dan = 2131428204;
    public static final int km_1 = 2131427466;
    public static final int km_2 = 2131427469;
    public static final int km_3 = 2131427472;
    public static final int km_4 = 2131427475;
    public static final int km_5 = 2131427478;
    public static final int km_6 = 2131427481;
    public static final int km_7 = 2131427484;
    public static final int lanyan_lian = 2131427727;
    public static final int last_btn = 2131427597;
    public static final int lay = 2131427377;
    public static final int lay_nearby_cover = 2131428465;
    /**
     * layout1, layout3, layout5, layout7 and layout9 exist only with odd suffixes, at 2131427864,
     * 2131427873, 2131427882, 2131427891 and 2131427900, a step of 9. Each is one below the
     * textview entry with the same suffix.
     */
    public static final int layout1 = 2131427864;
    public static final int layout3 = 2131427873;
    public static final int layout5 = 2131427882;
    public static final int layout7 = 2131427891;
    public static final int layout9 = 2131427900;
    public static final int layoutVoice = 2131427389;
    public static final int layout_Attention = 2131428221;
    public static final int layout_address = 2131428544;
    public static final int layout_birthday = 2131428539;
    public static final int layout_bmi = 2131428551;
    public static final int layout_bottom = 2131427367;
    public static final int layout_btm = 2131428382;
    public static final int layout_button = 2131428444;
    public static final int layout_confirmpwd = 2131428494;
    public static final int layout_date = 2131427784;
    public static final int layout_device = 2131427724;
    public static final int layout_edit_calories = 2131427925;
    public static final int layout_edit_step = 2131427923;
    public static final int layout_email = 2131428384;
    public static final int layout_fourway = 2131428448;
    public static final int layout_gexing_qianming = 2131428536;
    public static final int layout_headphoto = 2131428507;
    public static final int layout_height = 2131428548;
    public static final int layout_icon = 2131427659;
    public static final int layout_invite = 2131428215;
    public static final int layout_left_menu = 2131428053;
    public static final int layout_letf = 2131427371;
    public static final int layout_line = 2131428447;
    /**
     * layout_line1 to layout_line6 are not evenly spaced: 2131427863, 2131427871, 2131427880,
     * 2131427889, 2131427898 and 2131427907. The first step is 8 and the later ones are 9.
     */
    public static final int layout_line1 = 2131427863;
    public static final int layout_line2 = 2131427871;
    public static final int layout_line3 = 2131427880;
    public static final int layout_line4 = 2131427889;
    public static final int layout_line5 = 2131427898;
    public static final int layout_line6 = 2131427907;
    public static final int layout_mail = 2131428500;
    public static final int layout_mall = 2131428355;
    public static final int layout_newpwd = 2131428492;
    public static final int layout_nickname = 2131428504;
    public static final int layout_one_number = 2131428371;
    public static final int layout_other = 2131428512;
    public static final int layout_password = 2131428490;
    public static final int layout_phone = 2131428542;
    public static final int layout_pri = 2131428218;
    public static final int layout_sex = 2131428510;
    public static final int layout_talk_text = 2131428376;
    public static final int layout_title = 2131427370;
    public static final int layout_user = 2131428419;
    public static final int layout_weight = 2131428550;
    public static final int layout_yanum = 2131428388;
    public static final int left = 2131427333;
    public static final int line = 2131427774;
    /**
     * line1 (2131427738) is far from line2 to line6, which run 2131427872, 2131427881, 2131427890,
     * 2131427899 and 2131427908 in steps of 9. A step from line1 does not reach line2.
     */
    public static final int line1 = 2131427738;
    public static final int line2 = 2131427872;
    public static final int line3 = 2131427881;
    public static final int line4 = 2131427890;
    public static final int line5 = 2131427899;
    public static final int line6 = 2131427908;
    public static final int line_o = 2131428100;
    public static final int linearLayout1 = 2131428166;
    public static final int linearLayout1_xinlv = 2131428663;
    public static final int linearLayout2 = 2131428667;
    public static final int linearLayout_capture = 2131428330;
    public static final int linearLayout_comments_show = 2131427375;
    public static final int linear_detail = 2131428190;
    public static final int linear_image = 2131427621;
    public static final int linear_top = 2131427619;
    public static final int linearlayout = 2131428531;
    public static final int linearlayout_content = 2131427404;
    public static final int linearlayout_forgetpwd_checknewpwd = 2131428392;
    public static final int linearlayout_forgetpwd_newpwd = 2131428390;
    public static final int liner_backhome = 2131427692;
    public static final int list = 2131428026;
    public static final int listSize = 2131427972;
    public static final int list_help_info = 2131428418;
    public static final int list_user_fenxiang = 2131427685;
    public static final int list_user_fenxiang_layout = 2131427684;
    public static final int list_user_guanzhu = 2131427677;
    public static final int list_user_guanzhu_addone = 2131427678;
    public static final int list_user_pinglun = 2131427680;
    public static final int list_user_pinglun_layout = 2131427679;
    public static final int list_user_pingluns = 2131427824;
    public static final int list_user_sixin_imagview = 2131428648;
    public static final int list_user_yuepao_imagview = 2131428649;
    public static final int list_user_zan = 2131427682;
    public static final int list_user_zan_addone = 2131427683;
    public static final int list_user_zan_addones = 2131427823;
    public static final int list_user_zan_layout = 2131427681;
    public static final int list_user_zans = 2131427822;
    public static final int listview = 2131428479;
    public static final int ll = 2131428150;
    public static final int ll_auto = 2131427828;
    public static final int ll_huxileixing = 2131428673;
    public static final int ll_zonglicheng = 2131428014;
    public static final int load_title = 2131427955;
    public static final int loadingProgressBar = 2131427966;
    public static final int loading_layout = 2131427358;
    public static final int loading_process_dialog_progressBar = 2131427961;
    public static final int loading_title_textview = 2131427962;
    public static final int localmaplist = 2131427974;
    public static final int lock_screen = 2131428126;
    public static final int lockscreen = 2131428294;
    public static final int look_history_sportrecord = 2131428650;
    public static final int lv_comments_show = 2131427373;
    public static final int lv_head = 2131427954;
    public static final int lv_xinlv = 2131428683;
    public static final int mCalKm = 2131428695;
    public static final int mRadioGroup = 2131427808;
    /**
     * mSleep_time1 to mSleep_time7 are the lowest member of each cal_/km_ triple, starting at
     * 2131427464 and rising by 3. mSleep_time_layout (2131427462) is below them all.
     */
    public static final int mSleep_time1 = 2131427464;
    public static final int mSleep_time2 = 2131427467;
    public static final int mSleep_time3 = 2131427470;
    public static final int mSleep_time4 = 2131427473;
    public static final int mSleep_time5 = 2131427476;
    public static final int mSleep_time6 = 2131427479;
    public static final int mSleep_time7 = 2131427482;
    public static final int mSleep_time_layout = 2131427462;
    public static final int main_content = 2131427693;
    public static final int main_dialog = 2131427960;
    public static final int main_fragment = 2131428151;
    public static final int main_videoview = 2131427595;
    public static final int mainmenu_layout = 2131428315;
    public static final int male_radio = 2131428076;
    public static final int map = 2131428473;
    public static final int mapText = 2131428460;
    public static final int map_baidu = 2131428497;
    public static final int map_gaode = 2131428496;
    public static final int menu_refresh = 2131428697;
    public static final int menu_scan = 2131428696;
    public static final int menu_scanning = 2131428698;
    /**
     * menu_version_back is the largest value shown, 2131428700 or 0x7F0B055C. That is 1372 above
     * gridview.
     */
    public static final int menu_version_back = 2131428700;
    public static final int message = 2131427704;
    public static final int message1 = 2131428350;
    public static final int message_bottom_view = 2131428458;
    public static final int message_layout = 2131428364;
    public static final int message_top_view = 2131428456;
    public static final int messages = 2131428135;
    public static final int mls_pay = 2131428631;
    public static final int mls_pay_btn = 2131428685;
    public static final int moff_cityButton = 2131428603;
    public static final int moff_localButton = 2131428604;
    public static final int moff_viewpager = 2131428461;
    public static final int month = 2131428692;
    public static final int month_english = 2131428693;
    public static final int month_num = 2131428694;
    public static final int month_wheel = 2131427781;
    public static final int mscrollview = 2131428589;
    public static final int msg_count = 2131428059;
    public static final int msgbox_lv = 2131428459;
    public static final int mubiao_content = 2131428008;
    public static final int mubiao_content_layout = 2131428006;
    public static final int mubiao_content_title = 2131428007;
    public static final int music_btn = 2131427599;
    public static final int myDate = 2131428498;
    public static final int mySeekBar1 = 2131427614;
    public static final int myfind_gridview = 2131428148;
    public static final int myframe = 2131427425;
    public static final int mylayout = 2131428361;
    public static final int myprogress = 2131427600;
    public static final int my_cursor_bar = 2131428165;
    public static final int my_device = 2131428139;
    public static final int mysport_image = 2131428153;
    public static final int mysport_layout = 2131428152;
    public static final int mysport_text = 2131428154;
    public static final int mysport_zong_layout = 2131427985;
    public static final int mywatch = 2131428424;
    public static final int name = 2131427945;
    public static final int name_and_money = 2131428047;
    public static final int name_layout = 2131428651;
    public static final int name_txt = 2131427939;
    public static final int navigation = 2131427408;
    public static final int nearbyActivity_baidu = 2131428462;
    public static final int nearbyActivity_gaode = 2131428470;
    public static final int nearby_cover_img = 2131428466;
    public static final int nearby_gaode_map = 2131428472;
    public static final int nearby_map = 2131428464;
    public static final int nearby_pull_refresh_list = 2131428471;
    public static final int nearby_pull_refresh_list_baidu = 2131428463;
    public static final int new_devices = 2131427802;
    public static final int new_start_poplayout = 2131428585;
    public static final int next_btn = 2131427598;
    public static final int nightrun_btn = 2131428004;
    public static final int nightrun_img = 2131428005;
    public static final int nightrun_layout = 2131428002;
    public static final int no_data = 2131427356;
    public static final int no_history = 2131427530;
    public static final int no_jilu_txt = 2131427445;
    public static final int no_trainuser_txt = 2131427518;
    public static final int notice_msg = 2131428025;
    public static final int now_version = 2131427589;
    public static final int num_train = 2131427511;
    public static final int ok = 2131427748;
    public static final int ok_button = 2131427747;
    public static final int opinion = 2131428142;
    public static final int otherLayout = 2131428281;
    public static final int other_personal_page_headview = 2131427443;
    public static final int paceImg = 2131428562;
    public static final int paceValue = 2131428563;
    public static final int paired_devices = 2131427800;
    public static final int pastTimeText = 2131427967;
    public static final int pauseBtn = 2131428291;
    public static final int pause_btn = 2131427602;
    public static final int pause_menu_background = 2131427615;
    public static final int pay = 2131428033;
    public static final int pay_btn = 2131428688;
    public static final int pay_text = 2131428684;
    public static final int payment = 2131427421;
    public static final int pcaeKey = 2131428564;
    public static final int peiValue = 2131428266;
    public static final int peiValue_title = 2131428265;
    public static final int perfect_bt_ok = 2131427440;
    public static final int perfect_edit_name = 2131427439;
    public static final int perfect_image_icon = 2131427438;
    public static final int personal_address = 2131428644;
    public static final int personal_page_headview = 2131427442;
    public static final int personal_page_refresh_list = 2131427444;
    public static final int personal_set = 2131428109;
    public static final int personal_settings = 2131428108;
    public static final int personal_sport_days = 2131428645;
    public static final int personal_sport_nums = 2131428646;
    public static final int phoneText = 2131428385;
    public static final int phone_number_notify1 = 2131428502;
    public static final int phone_number_notify2 = 2131428503;
    public static final int photo_msg_count = 2131428046;
    /**
     * pic_1 (2131428191), pic_2 (2131428196) and pic_3 (2131428201) step by 5. Values between them
     * belong to other names, such as sports_cishu_data at 2131428192.
     */
    public static final int pic_1 = 2131428191;
    public static final int pic_2 = 2131428196;
    public static final int pic_3 = 2131428201;
    public static final int playImage = 2131427965;
    public static final int play_detailinfo = 2131427510;
    public static final int points_say_content = 2131427451;
    public static final int points_say_icon = 2131427450;
    public static final int points_say_time = 2131427449;
    public static final int points_say_title = 2131427448;
    public static final int pop_chronometerId = 2131428561;
    public static final int pop_imageview_image = 2131428560;
    public static final int pop_listview = 2131428034;
    public static final int pop_menu_background = 2131428209;
    public static final int popu_comment = 2131428614;
    public static final int popu_praise = 2131428612;
    public static final int popup_imageview = 2131428335;
    public static final int popup_layout = 2131428334;
    public static final int popup_layout_content = 2131428336;
    public static final int positionBtn = 2131428566;
    public static final int preview = 2131428666;
    public static final int preview_image = 2131427741;
    public static final int preview_image_bottom_layout = 2131427742;
    public static final int preview_image_ok = 2131427746;
    public static final int preview_image_recapture = 2131427743;
    public static final int pri_btn = 2131428219;
    public static final int progress = 2131427806;
    public static final int progressBarItemImageLoading = 2131427359;
    public static final int progressId = 2131427656;
    public static final int progress_viewid = 2131427601;
    public static final int progress_wav = 2131428568;
    public static final int prompt = 2131428394;
    public static final int province = 2131427768;
    public static final int pullDownFromTop = 2131427339;
    public static final int pullUpFromBottom = 2131427340;
    public static final int pull_refresh_grid = 2131428475;
    /**
     * pull_refresh_list (2131427630) and pull_refresh_grid (2131428475) are unrelated values. So
     * are the many *_pull_refresh_list entries, which do not share a base.
     */
    public static final int pull_refresh_list = 2131427630;
    public static final int pull_to_refresh_image = 2131428039;
    public static final int pull_to_refresh_progress = 2131428038;
    public static final int pull_to_refresh_text = 2131428037;
    public static final int qq_healthy_toast = 2131428454;
    public static final int qq_oauth_webView = 2131428040;
    public static final int qq_share_checkbox = 2131427832;
    public static final int qushi_all_layout = 2131427765;
    public static final int qushi_all_line = 2131427767;
    public static final int qushi_all_tv = 2131427766;
    public static final int qushi_tuijian__line = 2131427764;
    public static final int qushi_tuijian_layout = 2131427762;
    public static final int qushi_tuijian_tv = 2131427763;
    public static final int rScrollLayout = 2131427386;
    /**
     * radioButton1 to radioButton4 are consecutive, 2131427432 to 2131427435. They are not next to
     * radioGroup1 (2131428075); btn_football_start follows at 2131427436.
     */
    public static final int radioButton1 = 2131427432;
    public static final int radioButton2 = 2131427433;
    public static final int radioButton3 = 2131427434;
    public static final int radioButton4 = 2131427435;
    public static final int radioGroup1 = 2131428075;
    public static final int rankLinearLayout = 2131427618;
    public static final int ranking = 2131427620;
    public static final int ratio = 2131427956;
    public static final int rb_football_elevenPersons = 2131427350;
    public static final int rb_football_fivePersons = 2131427348;
    public static final int rb_football_free = 2131427344;
    public static final int rb_football_sevenPersons = 2131427349;
    public static final int rb_football_standardAll = 2131427346;
    public static final int rb_football_standardHalf = 2131427345;
    public static final int re_payview = 2131428686;
    public static final int read_sound_layout = 2131428128;
    public static final int read_sound_text = 2131428129;
    public static final int recapture = 2131427745;
    public static final int recapture_button = 2131427744;
    public static final int recoding_click = 2131427753;
    public static final int recoding_click_find = 2131428379;
    public static final int record_layout = 2131428224;
    public static final int record_text = 2131428225;
    public static final int regist_mail = 2131428386;
    public static final int registrat_refresh_grid = 2131428042;
    public static final int registration = 2131427419;
    public static final int rela_o = 2131428412;
    public static final int relativeLayout1 = 2131428488;
    public static final int relative_voice = 2131428179;
    public static final int relativelayout_about = 2131427590;
    public static final int relativelayout_download_map = 2131428121;
    public static final int relativelayout_eight = 2131427586;
    public static final int relativelayout_five = 2131428141;
    public static final int relativelayout_four = 2131428134;
    public static final int relativelayout_one = 2131428138;
    public static final int relativelayout_select_map = 2131428117;
    public static final int relativelayout_seven = 2131428144;
    public static final int relativelayout_six = 2131427583;
    public static final int relativelayout_three = 2131428131;
    public static final int relativelayout_two = 2131428125;
    public static final int remove = 2131427957;
    public static final int residemenu_item = 2131428056;
    public static final int return_layout = 2131428089;
    public static final int reward_img = 2131428657;
    public static final int rg_football_ground = 2131427343;
    public static final int rg_football_personsNum = 2131427347;
    public static final int rg_version_list = 2131428655;
    public static final int right = 2131427334;
    public static final int rigist_agreement = 2131428511;
    public static final int rl_bottom = 2131428480;
    public static final int rl_findfriends = 2131427825;
    public static final int rl_list = 2131427640;
    public static final int rl_startsport_first = 2131428019;
    public static final int rl_train_video_cache = 2131428111;
    public static final int rl_xin = 2131428678;
    public static final int rl_xinlv = 2131428680;
    public static final int root = 2131427739;
    public static final int root_sports_group_all = 2131428397;
    public static final int root_sports_group_me = 2131428404;
    public static final int roundProgressBar1 = 2131427458;
    public static final int roundimage_icon = 2131427398;
    public static final int rule_layout = 2131428054;
    public static final int scheduled_check = 2131427550;
    public static final int scrollLayout = 2131427836;
    public static final int scrollView1 = 2131427551;
    public static final int select_map = 2131428118;
    public static final int send_menu_background = 2131427441;
    public static final int send_share_layout = 2131427831;
    public static final int set_menu_background = 2131427594;
    public static final int set_music_background = 2131427611;
    public static final int set_txt = 2131428577;
    public static final int setting_title = 2131428106;
    public static final int sex_man = 2131428515;
    public static final int sex_woman = 2131428516;
    public static final int shareLayout = 2131428254;
    public static final int shareLinearLayout = 2131428253;
    public static final int share_button_layout = 2131428520;
    public static final int share_cacle_txt = 2131428082;
    public static final int share_dialog_gridview = 2131428081;
    public static final int share_icon = 2131428083;
    public static final int share_image = 2131428094;
    public static final int share_image_layout = 2131428093;
    public static final int share_image_title = 2131428091;
    public static final int share_layout = 2131428519;
    public static final int share_tengxun_btn = 2131427455;
    public static final int share_text = 2131428084;
    public static final int share_weibo_btn = 2131427454;
    public static final int share_weixin_btn = 2131427456;
    public static final int share_yundong_btn = 2131427457;
    public static final int shareto = 2131428255;
    public static final int shareto_edittext = 2131428096;
    public static final int shareto_tenxun_button = 2131428524;
    public static final int shareto_weixin_button = 2131428526;
    public static final int shareto_xinlang_button = 2131428522;
    public static final int show_request_progress_bar = 2131428610;
    public static final int sign_up = 2131427424;
    public static final int sign_up_layout = 2131427423;
    public static final int sinxin_focusText = 2131428618;
    public static final int sk2_press_btn = 2131428484;
    public static final int sk2_text_btn = 2131428482;
    public static final int sleep_day_btn = 2131427460;
    public static final int sleep_day_radiogroup = 2131427459;
    public static final int sleep_hint = 2131427500;
    public static final int sleep_layout = 2131428415;
    public static final int sleep_night_btn = 2131427461;
    public static final int sleep_record = 2131427497;
    public static final int sleep_record_layout = 2131427485;
    public static final int sleep_tip = 2131427498;
    public static final int sleep_tip_content = 2131427499;
    public static final int slider_icon = 2131427959;
    public static final int slider_layout = 2131427958;
    public static final int slim_settings_one = 2131428044;
    public static final int slim_settings_two = 2131427582;
    public static final int sp_settime = 2131428352;
    public static final int speed = 2131428246;
    public static final int speedImg = 2131428247;
    public static final int speedKey = 2131428248;
    public static final int speedLayout = 2131428244;
    public static final int speedValue = 2131428245;
    public static final int speedValue_title = 2131428267;
    public static final int sportState = 2131428239;
    public static final int sportState3 = 2131428285;
    public static final int sportStateLayout = 2131428238;
    public static final int sportTime = 2131428235;
    public static final int sport_Attention = 2131428222;
    public static final int sport_area = 2131428183;
    public static final int sport_cal = 2131428213;
    public static final int sport_cal_drawimage = 2131427716;
    public static final int sport_calories_layout = 2131427714;
    public static final int sport_circle_main_viewpager = 2131428343;
    public static final int sport_cishu = 2131428193;
    public static final int sport_detail_share = 2131428261;
    public static final int sport_dis = 2131427709;
    public static final int sport_dis_layout = 2131427708;
    public static final int sport_dis_relative = 2131427710;
    public static final int sport_dis_xiao_1 = 2131427711;
    public static final int sport_dis_xiao_2 = 2131427712;
    public static final int sport_distance = 2131428426;
    public static final int sport_header_layout = 2131427970;
    public static final int sport_invite = 2131428216;
    public static final int sport_km = 2131428212;
    public static final int sport_map_back = 2131428226;
    public static final int sport_map_del = 2131428228;
    public static final int sport_map_finish = 2131428260;
    public static final int sport_map_upload = 2131428227;
    public static final int sport_media_back = 2131427971;
    public static final int sport_media_clear = 2131428565;
    public static final int sport_personal_target_num = 2131428592;
    public static final int sport_personal_target_txt = 2131428591;
    public static final int sport_pm = 2131428186;
    public static final int sport_reliang = 2131428203;
    public static final int sport_step_drawimage = 2131427707;
    public static final int sport_step_layout = 2131427705;
    public static final int sport_sudu = 2131428198;
    public static final int sport_target_num = 2131428596;
    public static final int sport_target_txt = 2131428595;
    public static final int sport_topTitle = 2131428270;
    public static final int sport_type = 2131428438;
    public static final int sport_type_icon = 2131427757;
    public static final int sport_type_layout = 2131428576;
    public static final int sport_type_txt = 2131427758;
    public static final int sport_type_txtlayout = 2131428587;
    public static final int sport_user_image = 2131428210;
    public static final int sport_user_name = 2131428211;
    public static final int sport_weather_degree = 2131428185;
    public static final int sport_week = 2131428182;
    public static final int sporting_sport_peiPace = 2131428286;
    public static final int sporting_sport_pingjunSpeed = 2131428287;
    public static final int sporting_sportxiaohao = 2131428288;
    public static final int sportmark = 2131428232;
    public static final int sports_cal = 2131427718;
    public static final int sports_cal2 = 2131427719;
    public static final int sports_cal_relative = 2131427717;
    public static final int sports_cals = 2131427792;
    public static final int sports_camera_album_hint = 2131428310;
    public static final int sports_camera_correct_hint = 2131428308;
    public static final int sports_camera_nav_hint = 2131428307;
    public static final int sports_camera_switch_hint = 2131428309;
    public static final int sports_cishu_data = 2131428192;
    public static final int sports_date_title = 2131427771;
    public static final int sports_dis = 2131427790;
    public static final int sports_find_goodfriends_refresh_list = 2131428359;
    public static final int sports_find_othername1 = 2131427661;
    public static final int sports_find_refresh_list = 2131428358;
    public static final int sports_goal_back = 2131427920;
    public static final int sports_goal_layout = 2131428003;
    public static final int sports_goal_ok = 2131427921;
    public static final int sports_goal_title = 2131427919;
    public static final int sports_group_image = 2131428159;
    public static final int sports_group_layout = 2131428158;
    public static final int sports_group_me_detils = 2131428408;
    public static final int sports_group_me_img = 2131428406;
    public static final int sports_group_me_pull_refresh_list = 2131428405;
    public static final int sports_group_me_title = 2131428407;
    public static final int sports_group_text = 2131428160;
    public static final int sports_groupall_edittext = 2131428398;
    public static final int sports_groupall_pull_refresh_list = 2131428399;
    public static final int sports_health_image = 2131428162;
    public static final int sports_health_layout = 2131428161;
    public static final int sports_health_text = 2131428163;
    public static final int sports_history_detail = 2131427730;
    public static final int sports_kaluli_data = 2131428202;
    public static final int sports_level = 2131428559;
    public static final int sports_mainlayout = 2131428342;
    public static final int sports_map_id = 2131428269;
    public static final int sports_money = 2131428051;
    public static final int sports_money_layout = 2131428050;
    public static final int sports_money_rule = 2131428055;
    public static final int sports_nearby_search_bg = 2131427931;
    public static final int sports_parts_settings = 2131428598;
    public static final int sports_parts_txt = 2131428599;
    public static final int sports_personal_target_settings = 2131428590;
    public static final int sports_start_state = 2131428208;
    public static final int sports_sudu_data = 2131428197;
    public static final int sports_sync_set = 2131427734;
    public static final int sports_target_settings = 2131428594;
    public static final int sports_time = 2131428432;
    public static final int sports_times = 2131427788;
    public static final int sports_type = 2131427787;
    public static final int sports_type_back = 2131427930;
    public static final int sports_type_images = 2131427929;
    public static final int sports_upload_finish_button = 2131428178;
    public static final int sports_upload_heading_edittext = 2131428177;
    public static final int sports_upload_heading_textview = 2131428176;
    public static final int sports_upload_photo_imageview = 2131428172;
    public static final int sports_user_icon = 2131428556;
    public static final int sportscircle_find_refresh_gridview = 2131427501;
    public static final int sportscircle_find_refresh_list = 2131428146;
    public static final int sreachImg = 2131428571;
    public static final int startBtn = 2131428293;
    public static final int startLayout1 = 2131428233;
    public static final int start_btn = 2131427496;
    public static final int start_play_layout = 2131427617;
    public static final int start_sport_image = 2131428156;
    public static final int start_sport_layout = 2131428155;
    public static final int start_sport_text = 2131428157;
    public static final int start_sports = 2131428234;
    public static final int start_stop_but = 2131428289;
    public static final int start_time_txt = 2131428423;
    public static final int startingLayout = 2131428280;
    public static final int startplay_btn = 2131427507;
    public static final int startplay_probar = 2131427508;
    public static final int startsport = 2131428020;
    public static final int startsport_baidu_layout = 2131428580;
    public static final int startsport_english = 2131428021;
    public static final int startsport_gaode_layout = 2131428588;
    public static final int startsport_record_tx = 2131428579;
    public static final int startsport_set_tx = 2131428578;
    public static final int startsports_btn = 2131428583;
    public static final int startsports_type_icon = 2131428584;
    public static final int state = 2131428214;
    public static final int state_activity_layout_id = 2131428180;
    public static final int step_counter = 2131427721;
    public static final int stopBtn = 2131428292;
    public static final int stopWatchView = 2131427494;
    public static final int stopWatchView_time = 2131427495;
    /**
     * Lowercase stroke (2131427337) differs from STROKE (2131427342) by 5.
     */
    public static final int stroke = 2131427337;
    public static final int submit_content = 2131427402;
    public static final int sudu_dan = 2131428199;
    public static final int suodingBtn = 2131428290;
    /**
     * surfaceview (2131427963) and surface_view (2131428035) differ only by an underscore and are
     * two distinct values.
     */
    public static final int surfaceview = 2131427963;
    public static final int surface_view = 2131428035;
    public static final int sv_container = 2131428605;
    public static final int sv_football_formation = 2131427352;
    public static final int sv_left_menu = 2131428043;
    public static final int sv_left_menu1 = 2131428052;
    public static final int sv_moff_container = 2131428601;
    public static final int switch_moff = 2131427975;
    public static final int switch_text_false = 2131428608;
    public static final int switch_text_true = 2131428607;
    public static final int switchcameraidbutton = 2131428314;
    public static final int sync_set_content = 2131427736;
    public static final int sync_set_content_go = 2131427737;
    public static final int sync_set_logo = 2131427735;
    public static final int tab_haoyou = 2131428616;
    public static final int tab_haoyou_my = 2131428621;
    public static final int tab_layout = 2131428344;
    public static final int tab_moff_focus = 2131428602;
    public static final int tab_sixin = 2131428345;
    public static final int tab_sixin_tv = 2131428617;
    public static final int tab_sixin_tv_my = 2131428620;
    public static final int tab_sports_group = 2131428410;
    public static final int tab_sports_group_me = 2131428411;
    public static final int tabhost_layout = 2131427417;
    public static final int tainplan_index_refresh_list = 2131428628;
    public static final int tarinuser_infolist = 2131427517;
    public static final int temp_average_speed = 2131427869;
    public static final int temp_break_out_speed = 2131427878;
    public static final int temp_calories = 2131427896;
    public static final int temp_distance = 2131427905;
    public static final int temp_fast_break_speed = 2131427887;
    public static final int temp_fastest = 2131427861;
    public static final int tencent_layout = 2131428609;
    public static final int tengxun = 2131428258;
    public static final int tengxun_layout = 2131428348;
    /**
     * text (2131427629), text1 (2131427984), text4 (2131428669) and text5 (2131428672) are
     * unrelated numbers. No text2 or text3 exists, so the suffixes are not indexes into a run.
     */
    public static final int text = 2131427629;
    public static final int text1 = 2131427984;
    public static final int text4 = 2131428669;
    public static final int text5 = 2131428672;
    public static final int textID = 2131428170;
    /**
     * textView1 (2131428337) and textView2 (2131428338) are adjacent. They are not TextView1,
     * textview1 or tv_textview1.
     */
    public static final int textView1 = 2131428337;
    public static final int textView2 = 2131428338;
    public static final int textView_capture1 = 2131428328;
    public static final int textView_capture2 = 2131428329;
    public static final int textView_finish = 2131428323;
    public static final int text_calories = 2131427928;
    public static final int text_content = 2131428032;
    public static final int text_frame = 2131428670;
    public static final int text_good_bgline = 2131428370;
    public static final int text_people = 2131428375;
    public static final int text_step = 2131427927;
    public static final int text_tengxun = 2131428525;
    public static final int text_weixin = 2131428527;
    public static final int text_xinlang = 2131428523;
    /**
     * textview1, textview3, textview5, textview7 and textview9 rise by 9, from 2131427865 to
     * 2131427901. There are no even suffixes, and each one is one above the layout entry with the
     * same suffix.
     */
    public static final int textview1 = 2131427865;
    public static final int textview3 = 2131427874;
    public static final int textview5 = 2131427883;
    public static final int textview7 = 2131427892;
    public static final int textview9 = 2131427901;
    public static final int textview_haiba = 2131428278;
    public static final int textview_headtxt = 2131428534;
    public static final int textview_qiya = 2131428279;
    public static final int textview_stepnum = 2131428284;
    public static final int thermodynamic_chronometer = 2131427848;
    public static final int thermodynamic_diagram_layout = 2131427842;
    public static final int thermodynamic_header_layout = 2131427843;
    public static final int thermodynamic_new_exercise = 2131427845;
    public static final int thermodynamic_pause = 2131427846;
    public static final int thermodynamic_time_layout = 2131427847;
    public static final int tianqi_content = 2131427986;
    public static final int tianqi_content_num = 2131427987;
    public static final int timeLayout = 2131428230;
    public static final int timeList = 2131427942;
    public static final int time_disValue = 2131428275;
    public static final int time_distance_layout = 2131428262;
    public static final int time_history = 2131428433;
    public static final int time_history_unit = 2131428434;
    public static final int time_layout = 2131427463;
    public static final int time_train = 2131427512;
    public static final int time_txt = 2131427941;
    public static final int tip_num = 2131428136;
    /**
     * title (2131427360), tx_title (2131428417), tv_title (2131428058) and txt_title (2131428070)
     * are four separate values with near-identical names.
     */
    public static final int title = 2131427360;
    public static final int titleLayout = 2131428517;
    public static final int title_FrameLayout = 2131428301;
    public static final int title_activity = 2131428169;
    public static final int title_charming = 2131428302;
    public static final int title_faxian_news = 2131427701;
    public static final int title_guanzhu_news = 2131427698;
    public static final int title_layout = 2131427410;
    public static final int title_left_btn = 2131427412;
    public static final int title_left_layout = 2131427411;
    public static final int title_month = 2131428167;
    public static final int title_name = 2131428401;
    public static final int title_new_devices = 2131427801;
    public static final int title_news = 2131427695;
    public static final int title_news_faxian_line = 2131427703;
    public static final int title_news_faxian_msg = 2131427702;
    public static final int title_news_guanzhu_line = 2131427700;
    public static final int title_news_guanzhu_msg = 2131427699;
    public static final int title_news_line = 2131427697;
    public static final int title_news_msg = 2131427696;
    public static final int title_newsorguanzhu_layout = 2131427694;
    public static final int title_paired_devices = 2131427799;
    public static final int title_right_btn = 2131427414;
    public static final int title_sport_num = 2131428420;
    public static final int title_time = 2131428421;
    public static final int title_tuijianorall_layout = 2131427761;
    public static final int title_week = 2131428168;
    public static final int to_dataset_activity = 2131427852;
    public static final int to_pitch_activity = 2131427909;
    public static final int today_temp_num = 2131427999;
    public static final int top = 2131427335;
    public static final int top_title = 2131427413;
    public static final int top_title_layout = 2131427437;
    public static final int totalTimeText = 2131427968;
    public static final int train_action_nextname = 2131427607;
    public static final int train_actionname = 2131427604;
    public static final int train_actionnum = 2131427605;
    public static final int train_bt_ok = 2131428351;
    public static final int train_cal = 2131427504;
    public static final int train_isclose_tbtn = 2131427613;
    public static final int train_planimg = 2131427506;
    public static final int train_playname = 2131427395;
    public static final int train_posion = 2131427503;
    public static final int train_sleep_layout = 2131427609;
    public static final int train_task_list_pull_refresh_list = 2131427529;
    public static final int train_time = 2131427502;
    public static final int train_userNum = 2131427515;
    public static final int train_usergrid = 2131427516;
    public static final int trainback_btn = 2131427596;
    public static final int traincount = 2131427396;
    public static final int trainicon_gridlayout = 2131427514;
    public static final int trainlist_img = 2131428629;
    public static final int trainplan_name = 2131428630;
    public static final int trainplan_time = 2131427397;
    public static final int try_to_login = 2131428455;
    public static final int tv = 2131428689;
    public static final int tv_Attention = 2131428223;
    public static final int tv_action = 2131427548;
    public static final int tv_action_grade = 2131427542;
    public static final int tv_action_info = 2131427549;
    public static final int tv_action_name = 2131427540;
    public static final int tv_actiondetail1 = 2131427778;
    public static final int tv_actiondetail2 = 2131427779;
    public static final int tv_android_version = 2131427796;
    public static final int tv_chatcontent = 2131427752;
    public static final int tv_city_send = 2131427829;
    public static final int tv_content = 2131427635;
    public static final int tv_current_action = 2131427535;
    public static final int tv_distance = 2131427990;
    public static final int tv_fenge = 2131427536;
    public static final int tv_fenzhong = 2131428626;
    public static final int tv_fenzhong_value = 2131428625;
    public static final int tv_front1 = 2131427855;
    public static final int tv_front2 = 2131427857;
    public static final int tv_hint = 2131428679;
    public static final int tv_huodongurl = 2131427933;
    public static final int tv_invite = 2131428217;
    public static final int tv_label = 2131428063;
    public static final int tv_left = 2131427953;
    public static final int tv_leijixunlian = 2131428622;
    public static final int tv_list_date = 2131427644;
    public static final int tv_list_name = 2131427641;
    public static final int tv_list_shichang = 2131427642;
    public static final int tv_list_shichang_value = 2131427643;
    public static final int tv_list_time = 2131427645;
    public static final int tv_list_tip = 2131427646;
    public static final int tv_list_tipicon = 2131427647;
    public static final int tv_list_xiaohao = 2131427648;
    public static final int tv_list_xiaohao_value = 2131427649;
    public static final int tv_message_count = 2131428366;
    public static final int tv_mytitle = 2131427372;
    public static final int tv_name = 2131427634;
    public static final int tv_pic_clear = 2131427361;
    public static final int tv_pic_clear_cache = 2131427362;
    public static final int tv_pri = 2131428220;
    public static final int tv_product = 2131427795;
    public static final int tv_refresh = 2131428478;
    public static final int tv_refresh_my = 2131428476;
    public static final int tv_sendtime = 2131427749;
    public static final int tv_system_version = 2131427797;
    public static final int tv_textview1 = 2131427950;
    public static final int tv_time = 2131427951;
    public static final int tv_title = 2131428058;
    public static final int tv_total_action = 2131427537;
    public static final int tv_total_fenzhong = 2131427523;
    public static final int tv_total_xiaoshi = 2131427521;
    public static final int tv_total_xiaoshi1 = 2131427522;
    public static final int tv_totalnum_layout = 2131427524;
    public static final int tv_totaltime_layout = 2131427520;
    public static final int tv_train_cal = 2131427526;
    public static final int tv_train_dates = 2131427527;
    public static final int tv_train_diandian = 2131427519;
    public static final int tv_train_times = 2131427525;
    public static final int tv_train_video_cache = 2131428112;
    public static final int tv_username = 2131427756;
    public static final int tv_vardate = 2131427638;
    public static final int tv_video_clear = 2131427364;
    public static final int tv_video_clear_cache = 2131427365;
    public static final int tv_wuyang = 2131428676;
    public static final int tv_xianshiquanbu = 2131427814;
    public static final int tv_xiaoshi = 2131428624;
    public static final int tv_xiaoshi_value = 2131428623;
    public static final int tv_xiegang = 2131428675;
    public static final int tv_xinlv_average = 2131427949;
    public static final int tv_zuijia = 2131428674;
    public static final int tx_age = 2131428414;
    public static final int tx_birthday = 2131428540;
    public static final int tx_cover_Distance = 2131428468;
    public static final int tx_cover_image = 2131428469;
    public static final int tx_cover_name = 2131428467;
    public static final int tx_day_juli = 2131428555;
    public static final int tx_delete_find = 2131428367;
    public static final int tx_detils1 = 2131427666;
    public static final int tx_distance = 2131428298;
    public static final int tx_message = 2131428103;
    public static final int tx_name = 2131428297;
    public static final int tx_sexs = 2131428538;
    public static final int tx_shezhiheadphoto = 2131428509;
    public static final int tx_sport_address = 2131427664;
    public static final int tx_sport_days = 2131427665;
    public static final int tx_sport_del = 2131427676;
    public static final int tx_sport_huodong = 2131427667;
    public static final int tx_sport_removetop = 2131427689;
    public static final int tx_sport_toplist = 2131427688;
    public static final int tx_start_times = 2131427663;
    public static final int tx_suozai_city = 2131428546;
    public static final int tx_suozai_couny = 2131428547;
    public static final int tx_suozai_points = 2131428545;
    public static final int tx_time = 2131428102;
    public static final int tx_title = 2131428417;
    public static final int tx_xianshiquanbu = 2131427687;
    public static final int txt_title = 2131428070;
    public static final int txwb = 2131428086;
    public static final int upcomment_edittext = 2131428486;
    public static final int upcomment_send = 2131428487;
    public static final int upcomment_text = 2131428485;
    public static final int update_info = 2131427557;
    public static final int upload_image_icon = 2131428104;
    public static final int upvoice_linear = 2131428171;
    public static final int upvoice_time = 2131428173;
    public static final int user_allsport_layout = 2131427989;
    public static final int user_allsport_licheng = 2131427991;
    public static final int user_allsport_tiaozhuan = 2131427994;
    public static final int user_layout = 2131428145;
    public static final int user_money = 2131428641;
    public static final int user_name = 2131427399;
    public static final int user_name2 = 2131428048;
    public static final int user_sex_icon = 2131428049;
    public static final int usercal = 2131427627;
    public static final int userlayout = 2131427623;
    public static final int username = 2131427625;
    public static final int vPager = 2131428499;
    public static final int version_info = 2131428652;
    public static final int version_list = 2131428653;
    public static final int vertical = 2131427331;
    public static final int videoBtn = 2131428273;
    public static final int view1 = 2131427528;
    public static final int view_expandable_contentLayout = 2131428659;
    public static final int view_expandable_headerlayout = 2131428658;
    /**
     * viewpager (2131427446), vPager (2131428499), activity_viewpager (2131427422) and
     * moff_viewpager (2131428461) are distinct; none is an alias of another.
     */
    public static final int viewpager = 2131427446;
    public static final int viewpager_biaozhu = 2131428205;
    public static final int viewpager_sportsgroup = 2131428474;
    public static final int voiceBtn = 2131428274;
    public static final int voice_delete = 2131428175;
    public static final int voice_start = 2131428174;
    public static final int vv_video = 2131427533;
    public static final int warn_anim = 2131428661;
    public static final int watch_2 = 2131427725;
    public static final int wav_begin = 2131427754;
    public static final int wav_begin_find = 2131428381;
    public static final int wav_durations = 2131427755;
    public static final int wav_durations_find = 2131428380;
    public static final int weather_data = 2131428557;
    public static final int weather_icon = 2131428184;
    public static final int weather_layout = 2131428181;
    public static final int weather_txt = 2131428572;
    public static final int weather_txt1 = 2131428573;
    public static final int weather_txt_num = 2131428586;
    public static final int web = 2131427357;
    public static final int web_train = 2131428632;
    /**
     * webview (2131427329), web (2131427357), web_train (2131428632) and wv_auth (2131427409) are
     * four separate values.
     */
    public static final int webview = 2131427329;
    public static final int weixin = 2131428257;
    public static final int weixin_layout = 2131428347;
    public static final int weixin_share_checkbox = 2131427833;
    public static final int weixinfriends_share_checkbox = 2131427834;
    public static final int whole_pull_refresh_grid = 2131428477;
    public static final int wifi_only = 2131427554;
    public static final int wv_auth = 2131427409;
    public static final int wx = 2131428087;
    public static final int xiaohao = 2131427626;
    public static final int xinlang = 2131428259;
    public static final int xinlang_layout = 2131428349;
    public static final int xinlv_layout = 2131428416;
    public static final int xlwb = 2131428085;
    public static final int year_wheel = 2131427780;
    public static final int yundong_cishu = 2131427996;
    public static final int yundong_cishu_2 = 2131428015;
    public static final int yundong_di_day = 2131427998;
    public static final int yundong_di_day_2 = 2131428017;
    public static final int yundong_laluli = 2131427997;
    public static final int yundong_laluli_2 = 2131428016;
    public static final int yundong_reliang = 2131428200;
    public static final int yundong_sudu = 2131428195;
    public static final int zan_more_icon = 2131427580;
    public static final int zhiding_001 = 2131427690;
    public static final int zhuye_image_icon1 = 2131428640;
    public static final int zhuzhuang_layout = 2131428690;
    public static final int zong_activity_layout = 2131427447;
    public static final int zong_li_txt = 2131428283;
    public static final int zong_li_txt_layout = 2131428282;
    /**
     * zoom_bar_layout (2131428317), zoom_bar_background (2131428318) and zoom (2131428319) are
     * consecutive. They appear here in the reverse of their value order.
     */
    public static final int zoom = 2131428319;
    public static final int zoom_bar_background = 2131428318;
    public static final int zoom_bar_layout = 2131428317;
}

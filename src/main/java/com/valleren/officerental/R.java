package com.valleren.officerental;

@SuppressWarnings("all")
public final class R {

    public static final class anim {
        public static final int activity_close_enter = 0x7f040000;
        public static final int activity_close_exit = 0x7f040001;
        public static final int activity_open_enter = 0x7f040002;
        public static final int activity_open_exit = 0x7f040003;
        public static final int settingswindow_in_anim = 0x7f040004;
        public static final int settingswindow_out_anim = 0x7f040005;
    }

    public static final class attr {
        public static final int buttonBarButtonStyle = 0x7f010001;
        public static final int buttonBarStyle = 0x7f010000;
        /**
         *  要保持图像的宽高比例
         */
        public static final int ratio = 0x7f010002;

        public static final int SwipeBackLayoutStyle = 0x7f010003;
        public static final int edge_size = 0x7f010004;
        public static final int edge_flag = 0x7f010005;
        public static final int shadow_left = 0x7f010006;
        public static final int shadow_right = 0x7f010007;
        public static final int shadow_bottom = 0x7f010008;
        public static final int swipeOpenOnLongPress = 0x7f010009;
        public static final int swipeAnimationTime = 0x7f01000a;
        public static final int swipeOffsetLeft = 0x7f01000b;
        public static final int swipeOffsetRight = 0x7f01000c;
        public static final int swipeCloseAllItemsWhenMoveList = 0x7f01000d;
        public static final int swipeFrontView = 0x7f01000e;
        public static final int swipeBackView = 0x7f01000f;
        public static final int swipeMode = 0x7f010010;
        public static final int swipeActionLeft = 0x7f010011;
        public static final int swipeActionRight = 0x7f010012;
        public static final int swipeDrawableChecked = 0x7f010013;
        public static final int swipeDrawableUnchecked = 0x7f010014;
        public static final int title = 0x7f010015;
        public static final int isLeftShow = 0x7f010016;
        public static final int isRightShow = 0x7f010017;
        public static final int leftImgRes = 0x7f010018;
        public static final int leftText = 0x7f010019;
        public static final int rightImgRes = 0x7f01001a;
        public static final int rightImgRes2 = 0x7f01001b;
        public static final int rightText = 0x7f01001c;
    }

    public static final class color {
        public static final int background = 0x7f050004;
        public static final int background_dark = 0x7f050005;
        public static final int bg_tabhost = 0x7f050006;
        public static final int black = 0x7f050010;
        public static final int btn_enter = 0x7f050002;
        public static final int btn_enter_dark = 0x7f050003;
        public static final int divider = 0x7f050007;
        public static final int gray = 0x7f050014;
        public static final int green = 0x7f050016;
        public static final int head_t2ips = 0x7f050018;
        public static final int main = 0x7f050000;
        public static final int main_dark = 0x7f050001;
        public static final int orange = 0x7f050017;
        public static final int public_bottom_menu = 0x7f050008;
        public static final int red = 0x7f050015;
        public static final int tab_text_color = 0x7f05001a;
        public static final int tabhost_text_color = 0x7f05001b;
        public static final int text_black = 0x7f050009;
        public static final int text_blue = 0x7f05000e;
        public static final int text_gray = 0x7f05000a;
        public static final int text_hint = 0x7f05000c;
        public static final int text_red = 0x7f05000b;
        public static final int text_white = 0x7f05000d;
        public static final int transparent = 0x7f05000f;
        public static final int transparent_black = 0x7f050013;
        public static final int transparent_white = 0x7f050012;
        public static final int white = 0x7f050011;
        public static final int xlistview_head = 0x7f050019;
    }

    public static final class dimen {
        public static final int text_size_xxmicro = 0x7f060000;
        public static final int text_size_xmicro = 0x7f060001;
        public static final int text_size_micro = 0x7f060002;
        public static final int text_size_small = 0x7f060003;
        public static final int text_size_medium = 0x7f060004;
        public static final int text_size_large = 0x7f060005;
        public static final int text_size_xlarge = 0x7f060006;
        public static final int text_size_xxlarge = 0x7f060007;
        public static final int topbar_height = 0x7f060008;
        public static final int tabhost_height = 0x7f060009;
        public static final int commmit_padding = 0x7f06000a;
        public static final int commmit_height = 0x7f06000b;
    }

    public static final class drawable {
        public static final int back = 0x7f020000;
        public static final int bg_loading1 = 0x7f020001;
        public static final int bg_loading2 = 0x7f020002;
        public static final int bg_main = 0x7f020003;
        public static final int bg_window = 0x7f020004;
        public static final int btn_call = 0x7f020005;
        public static final int btn_collect = 0x7f020006;
        public static final int btn_loading_selector = 0x7f020007;
        public static final int btn_main_selector = 0x7f020008;
        public static final int btn_msg = 0x7f020009;
        public static final int btn_share = 0x7f02000a;
        public static final int default_ad = 0x7f02000b;
        public static final int default_photo = 0x7f02000c;
        public static final int dialog_button_left_nor = 0x7f02000d;
        public static final int dialog_button_left_pressed = 0x7f02000e;
        public static final int dialog_button_left_selector = 0x7f02000f;
        public static final int dialog_button_right_nor = 0x7f020010;
        public static final int dialog_button_right_pressed = 0x7f020011;
        public static final int dialog_button_right_selector = 0x7f020012;
        public static final int dialog_button_single_nor = 0x7f020013;
        public static final int dialog_button_single_pressed = 0x7f020014;
        public static final int dialog_button_single_selector = 0x7f020015;
        public static final int dialog_main_bg = 0x7f020016;
        public static final int dialog_style_cancle = 0x7f020017;
        public static final int dialog_style_cancle_normal = 0x7f020018;
        public static final int dialog_style_cancle_pressed = 0x7f020019;
        public static final int dialog_style_down = 0x7f02001a;
        public static final int dialog_style_down_normal = 0x7f02001b;
        public static final int dialog_style_down_pressed = 0x7f02001c;
        public static final int dialog_style_middle = 0x7f02001d;
        public static final int dialog_style_middle_normal = 0x7f02001e;
        public static final int dialog_style_middle_pressed = 0x7f02001f;
        public static final int dialog_style_up = 0x7f020020;
        public static final int dialog_style_up_normal = 0x7f020021;
        public static final int dialog_style_up_pressed = 0x7f020022;
        public static final int ic_empty = 0x7f020023;
        public static final int ic_launcher = 0x7f020024;
        public static final int ic_richpush_actionbar_back = 0x7f020025;
        public static final int ic_richpush_actionbar_divider = 0x7f020026;
        public static final int icon = 0x7f020027;
        public static final int icon_addimg = 0x7f020028;
        public static final int icon_arrow = 0x7f020029;
        public static final int icon_dot_focus = 0x7f02002a;
        public static final int icon_dot_normal = 0x7f02002b;
        public static final int icon_down_city = 0x7f02002c;
        public static final int icon_down_item = 0x7f02002d;
        public static final int icon_gcoding = 0x7f02002e;
        public static final int icon_marka = 0x7f02002f;
        public static final int icon_markb = 0x7f020030;
        public static final int icon_markc = 0x7f020031;
        public static final int icon_markd = 0x7f020032;
        public static final int icon_marke = 0x7f020033;
        public static final int icon_markf = 0x7f020034;
        public static final int icon_markg = 0x7f020035;
        public static final int icon_markh = 0x7f020036;
        public static final int icon_marki = 0x7f020037;
        public static final int icon_markj = 0x7f020038;
        public static final int icon_note = 0x7f020039;
        public static final int icon_search = 0x7f02003a;
        public static final int icon_tab_default = 0x7f02003b;
        public static final int icon_tab_home = 0x7f02003c;
        public static final int icon_tab_map = 0x7f02003d;
        public static final int icon_tab_setting = 0x7f02003e;
        public static final int icon_tab_user = 0x7f02003f;
        public static final int icon_up_item = 0x7f020040;
        public static final int indicator_selector = 0x7f020041;
        public static final int item_selector = 0x7f020042;
        public static final int jar_bt_dynamic_del_focused = 0x7f020043;
        public static final int jar_image_check_bg = 0x7f020044;
        public static final int jar_image_checked = 0x7f020045;
        public static final int jar_image_uncheck = 0x7f020046;
        public static final int jar_imagehome_bottom_bar_bg = 0x7f020047;
        public static final int jar_imagehome_bottom_bar_ok_bg = 0x7f020048;
        public static final int jar_imagehome_bottom_bar_preview_bg = 0x7f020049;
        public static final int jar_photo_btn_add_click = 0x7f02004a;
        public static final int jar_public_select_number_bg = 0x7f02004b;
        public static final int jar_share_loading = 0x7f02004c;
        public static final int layout_boder = 0x7f02004d;
        public static final int layout_boder_red = 0x7f02004e;
        public static final int layout_radius = 0x7f02004f;
        public static final int listitem_selector = 0x7f020050;
        public static final int popup_button_middle = 0x7f020051;
        public static final int popup_button_middle_normal = 0x7f020052;
        public static final int popup_button_middle_pressed = 0x7f020053;
        public static final int popup_button_upper = 0x7f020054;
        public static final int popup_button_upper_normal = 0x7f020055;
        public static final int popup_button_upper_pressed = 0x7f020056;
        public static final int progress_medium_holo = 0x7f020057;
        public static final int richpush_btn_selector = 0x7f020058;
        public static final int scrollbar_handle_holo_light = 0x7f020059;
        public static final int shadow = 0x7f02005a;
        public static final int shadow_bottom = 0x7f02005b;
        public static final int shadow_left = 0x7f02005c;
        public static final int shadow_right = 0x7f02005d;
        public static final int spinner_48_inner_holo = 0x7f02005e;
        public static final int spinner_48_outer_holo = 0x7f02005f;
        public static final int tab_arrow_selector = 0x7f020060;
        public static final int tab_default_noraml = 0x7f020061;
        public static final int tab_default_selected = 0x7f020062;
        public static final int tab_home_normal = 0x7f020063;
        public static final int tab_home_selected = 0x7f020064;
        public static final int tab_map_normal = 0x7f020065;
        public static final int tab_map_selected = 0x7f020066;
        public static final int tab_setting_normal = 0x7f020067;
        public static final int tab_setting_selected = 0x7f020068;
        public static final int tab_user_normal = 0x7f020069;
        public static final int tab_user_selected = 0x7f02006a;
        public static final int top_left_bg = 0x7f02006b;
        public static final int view_tips_bg = 0x7f02006c;
        public static final int view_tips_error = 0x7f02006d;
        public static final int view_tips_success = 0x7f02006e;
        public static final int view_tips_warning = 0x7f02006f;
        public static final int weixin = 0x7f020070;
        public static final int weixinquan = 0x7f020071;
        public static final int xlistview_arrow = 0x7f020072;
    }

    public static final class id {
        public static final int actionbarLayoutId = 0x7f09006f;
        public static final int album_button = 0x7f090061;
        public static final int all = 0x7f090003;
        public static final int back = 0x7f090045;
        public static final int bmapView = 0x7f090052;
        public static final int both = 0x7f090005;
        public static final int bottom = 0x7f090002;
        public static final int btn_cancel = 0x7f09008b;
        public static final int btn_cansel = 0x7f09008d;
        public static final int btn_captchas = 0x7f09003e;
        public static final int btn_commit = 0x7f090023;
        public static final int btn_go = 0x7f090087;
        public static final int btn_gundan = 0x7f09008e;
        public static final int btn_login = 0x7f090042;
        public static final int btn_logout = 0x7f09005f;
        public static final int btn_more = 0x7f090088;
        public static final int btn_sure = 0x7f09000e;
        public static final int button_area = 0x7f090092;
        public static final int camera_button = 0x7f090060;
        public static final int cancel_button = 0x7f090062;
        public static final int checkTextViewFromMediaChooserGridItemRowView = 0x7f09006d;
        public static final int checkTextViewFromMediaChooserGridItemRowView_parent = 0x7f09006c;
        public static final int choice = 0x7f090008;
        public static final int content = 0x7f090044;
        public static final int content_text = 0x7f090091;
        public static final int dismiss = 0x7f090007;
        public static final int edt_captchas = 0x7f09003d;
        public static final int edt_city = 0x7f09000f;
        public static final int edt_commit_address = 0x7f090021;
        public static final int edt_commit_floor = 0x7f09001a;
        public static final int edt_commit_info = 0x7f090022;
        public static final int edt_commit_jzmj = 0x7f090018;
        public static final int edt_commit_name = 0x7f090014;
        public static final int edt_commit_property = 0x7f09001b;
        public static final int edt_commit_rent = 0x7f090017;
        public static final int edt_commit_symj = 0x7f090019;
        public static final int edt_home_search = 0x7f09004d;
        public static final int edt_oldpassword = 0x7f09000b;
        public static final int edt_password = 0x7f09000c;
        public static final int edt_passwords = 0x7f09000d;
        public static final int edt_phone = 0x7f09003c;
        public static final int edt_username = 0x7f09004a;
        public static final int front = 0x7f090046;
        public static final int gridViewFromMediaChooser = 0x7f090067;
        public static final int gv_commit = 0x7f090013;
        public static final int im_bottom_bar = 0x7f090068;
        public static final int im_image_ok = 0x7f09006a;
        public static final int im_see_image = 0x7f090069;
        public static final int image = 0x7f090080;
        public static final int imageView1 = 0x7f09007c;
        public static final int imageViewFromMediaChooserGridItemRowView = 0x7f09006b;
        public static final int imgRichpushBtnBack = 0x7f090070;
        public static final int imgView = 0x7f090071;
        public static final int indicators = 0x7f090064;
        public static final int item_grida_bt = 0x7f090066;
        public static final int item_grida_image = 0x7f090065;
        public static final int iv_item = 0x7f090074;
        public static final int iv_qrcode = 0x7f090049;
        public static final int iv_user_photo = 0x7f090058;
        public static final int layout_loading = 0x7f090048;
        public static final int left = 0x7f090000;
        public static final int left_button = 0x7f090093;
        public static final int left_icon = 0x7f09009b;
        public static final int line = 0x7f090026;
        public static final int list_funitem = 0x7f09008c;
        public static final int listview = 0x7f09000a;
        public static final int ll_commit_area = 0x7f090015;
        public static final int ll_commit_zx = 0x7f09001e;
        public static final int ll_home = 0x7f09004b;
        public static final int loadview = 0x7f09003f;
        public static final int lv_area = 0x7f090012;
        public static final int lv_city = 0x7f090011;
        public static final int lv_home = 0x7f090051;
        public static final int mainLayout = 0x7f090043;
        public static final int main_area = 0x7f09008f;
        public static final int none = 0x7f090004;
        public static final int numberViewFromMediaChooserGridItemRowView = 0x7f09006e;
        public static final int pager = 0x7f090063;
        public static final int progressBar = 0x7f09007f;
        public static final int prompt = 0x7f090081;
        public static final int retry = 0x7f090082;
        public static final int reveal = 0x7f090006;
        public static final int right = 0x7f090001;
        public static final int right_button = 0x7f090094;
        public static final int right_container = 0x7f09009d;
        public static final int right_container2 = 0x7f0900a0;
        public static final int right_icon = 0x7f09009f;
        public static final int right_icon2 = 0x7f0900a1;
        public static final int right_text = 0x7f09009e;
        public static final int rl_home = 0x7f090050;
        public static final int seperator = 0x7f0900ad;
        public static final int share_wx = 0x7f090089;
        public static final int share_wxq = 0x7f09008a;
        public static final int single_button = 0x7f090096;
        public static final int single_button_area = 0x7f090095;
        public static final int startBtn = 0x7f090084;
        public static final int swipe = 0x7f090097;
        public static final int tab_icon = 0x7f09009a;
        public static final int tab_img = 0x7f090099;
        public static final int tab_text = 0x7f090098;
        public static final int tabbar = 0x7f09004f;
        public static final int textView1 = 0x7f09002a;
        public static final int textView2 = 0x7f09002c;
        public static final int tips_icon = 0x7f0900a2;
        public static final int tips_msg = 0x7f0900a3;
        public static final int title = 0x7f090086;
        public static final int title_text = 0x7f090090;
        public static final int top_title = 0x7f09009c;
        public static final int topbar = 0x7f090009;
        public static final int tvRichpushTitle = 0x7f090072;
        public static final int tv_city_location = 0x7f090010;
        public static final int tv_commit_area = 0x7f090016;
        public static final int tv_commit_lv = 0x7f09001c;
        public static final int tv_commit_pay = 0x7f090020;
        public static final int tv_commit_type = 0x7f09001d;
        public static final int tv_commit_zx = 0x7f09001f;
        public static final int tv_des_content = 0x7f090027;
        public static final int tv_des_time = 0x7f090025;
        public static final int tv_des_title = 0x7f090024;
        public static final int tv_detail_address = 0x7f090037;
        public static final int tv_detail_call = 0x7f09003a;
        public static final int tv_detail_floor = 0x7f090030;
        public static final int tv_detail_house = 0x7f090029;
        public static final int tv_detail_info = 0x7f090036;
        public static final int tv_detail_jzmj = 0x7f09002e;
        public static final int tv_detail_lv = 0x7f090032;
        public static final int tv_detail_msg = 0x7f09003b;
        public static final int tv_detail_name = 0x7f090038;
        public static final int tv_detail_pay = 0x7f090033;
        public static final int tv_detail_phone = 0x7f090039;
        public static final int tv_detail_property = 0x7f090031;
        public static final int tv_detail_rent = 0x7f09002d;
        public static final int tv_detail_symj = 0x7f09002f;
        public static final int tv_detail_time = 0x7f09002b;
        public static final int tv_detail_type = 0x7f090034;
        public static final int tv_detail_zx = 0x7f090035;
        public static final int tv_home_city = 0x7f09004c;
        public static final int tv_home_map = 0x7f09004e;
        public static final int tv_item_address = 0x7f090078;
        public static final int tv_item_city = 0x7f090073;
        public static final int tv_item_content = 0x7f09007b;
        public static final int tv_item_name = 0x7f090075;
        public static final int tv_item_price = 0x7f090077;
        public static final int tv_item_selector = 0x7f09007d;
        public static final int tv_item_size = 0x7f090076;
        public static final int tv_item_time = 0x7f09007a;
        public static final int tv_item_title = 0x7f090079;
        public static final int tv_login_forget = 0x7f090040;
        public static final int tv_login_register = 0x7f090041;
        public static final int tv_setting_about = 0x7f090053;
        public static final int tv_setting_call = 0x7f090056;
        public static final int tv_setting_clean = 0x7f090055;
        public static final int tv_setting_point = 0x7f090057;
        public static final int tv_setting_qrcode = 0x7f090054;
        public static final int tv_user_changepassword = 0x7f09005e;
        public static final int tv_user_collection = 0x7f09005d;
        public static final int tv_user_msg = 0x7f09005c;
        public static final int tv_user_myhouse = 0x7f09005b;
        public static final int tv_user_name = 0x7f090059;
        public static final int tv_user_new = 0x7f09005a;
        public static final int view = 0x7f090085;
        public static final int view_loading = 0x7f09007e;
        public static final int vp_detail = 0x7f090028;
        public static final int vp_loading = 0x7f090047;
        public static final int vpid = 0x7f090083;
        public static final int xlistview_footer_content = 0x7f0900a4;
        public static final int xlistview_footer_hint_textview = 0x7f0900a6;
        public static final int xlistview_footer_progressbar = 0x7f0900a5;
        public static final int xlistview_header_arrow = 0x7f0900ab;
        public static final int xlistview_header_content = 0x7f0900a7;
        public static final int xlistview_header_hint_textview = 0x7f0900a9;
        public static final int xlistview_header_progressbar = 0x7f0900ac;
        public static final int xlistview_header_text = 0x7f0900a8;
        public static final int xlistview_header_time = 0x7f0900aa;
    }

    public static final class layout {
        public static final int activity_change = 0x7f030000;
        public static final int activity_city = 0x7f030001;
        public static final int activity_commit = 0x7f030002;
        public static final int activity_description = 0x7f030003;
        public static final int activity_detail = 0x7f030004;
        public static final int activity_forget = 0x7f030005;
        public static final int activity_list = 0x7f030006;
        public static final int activity_loading = 0x7f030007;
        public static final int activity_login = 0x7f030008;
        public static final int activity_main = 0x7f030009;
        public static final int activity_myhouse = 0x7f03000a;
        public static final int activity_navigation = 0x7f03000b;
        public static final int activity_qrcode = 0x7f03000c;
        public static final int activity_register = 0x7f03000d;
        public static final int fragment_home = 0x7f03000e;
        public static final int fragment_map = 0x7f03000f;
        public static final int fragment_setting = 0x7f030010;
        public static final int fragment_user = 0x7f030011;
        public static final int image_selector_menu_layout = 0x7f030012;
        public static final int image_view_pager = 0x7f030013;
        public static final int jar_item_published_grida = 0x7f030014;
        public static final int jar_media_chooser_view_grid = 0x7f030015;
        public static final int jar_media_chooser_view_grid_item = 0x7f030016;
        public static final int jpush_richpush_actionbar_layout = 0x7f030017;
        public static final int listitem_city = 0x7f030018;
        public static final int listitem_house = 0x7f030019;
        public static final int listitem_message = 0x7f03001a;
        public static final int listitem_selector = 0x7f03001b;
        public static final int loading_layout = 0x7f03001c;
        public static final int navigation_layout = 0x7f03001d;
        public static final int popup_map = 0x7f03001e;
        public static final int popup_share = 0x7f03001f;
        public static final int public_bottom_dialog = 0x7f030020;
        public static final int public_listitem_bottom_dialog = 0x7f030021;
        public static final int sf_dialog_layout = 0x7f030022;
        public static final int swipeback_layout = 0x7f030023;
        public static final int tabbar_layout = 0x7f030024;
        public static final int tabhost_layout = 0x7f030025;
        public static final int topbar_layout = 0x7f030026;
        public static final int view_toast_view_tips = 0x7f030027;
        public static final int xlistview_footer = 0x7f030028;
        public static final int xlistview_header = 0x7f030029;
    }

    public static final class string {
        public static final int AppID = 0x7f070002;
        public static final int AppSecret = 0x7f070003;
        public static final int app_name = 0x7f070001;
        public static final int captchas_error = 0x7f070014;
        public static final int change_password = 0x7f070030;
        public static final int change_pwd_success = 0x7f070031;
        public static final int city_change = 0x7f07005d;
        /**
         * 区域加载失败
         */
        public static final int city_getarea_fail = 0x7f070061;
        /**
         * 热门城市
         */
        public static final int city_hot = 0x7f070060;
        /**
         * 当前城市
         */
        public static final int city_now = 0x7f07005f;
        public static final int city_search = 0x7f07005e;
        /**
         * 收藏失败
         */
        public static final int collection_fail = 0x7f07002f;
        /**
         * 收藏成功
         */
        public static final int collection_success = 0x7f07002e;
        public static final int commit = 0x7f07004d;
        public static final int commit_address = 0x7f07004a;
        public static final int commit_floor = 0x7f070043;
        public static final int commit_floor_unit = 0x7f070044;
        public static final int commit_info = 0x7f07004b;
        public static final int commit_info_hint = 0x7f07004c;
        public static final int commit_jzmj = 0x7f070041;
        public static final int commit_lv = 0x7f070046;
        public static final int commit_name = 0x7f07003e;
        public static final int commit_pay = 0x7f070049;
        public static final int commit_property = 0x7f070045;
        public static final int commit_rent = 0x7f07003f;
        public static final int commit_rent_unit = 0x7f070040;
        public static final int commit_symj = 0x7f070042;
        public static final int commit_title = 0x7f07003d;
        public static final int commit_type = 0x7f070047;
        public static final int commit_zx = 0x7f070048;
        public static final int del_house_err = 0x7f07002a;
        public static final int del_house_ok = 0x7f070029;
        public static final int detail_address = 0x7f07005a;
        public static final int detail_call = 0x7f07005b;
        public static final int detail_floor = 0x7f070053;
        public static final int detail_info = 0x7f070059;
        public static final int detail_jzmj = 0x7f070051;
        public static final int detail_lv = 0x7f070055;
        public static final int detail_msg = 0x7f07005c;
        public static final int detail_pay = 0x7f070056;
        public static final int detail_property = 0x7f070054;
        public static final int detail_rent = 0x7f070050;
        public static final int detail_symj = 0x7f070052;
        public static final int detail_time = 0x7f07004f;
        public static final int detail_title = 0x7f07004e;
        public static final int detail_type = 0x7f070057;
        public static final int detail_zx = 0x7f070058;
        public static final int dialog_cancel = 0x7f07006a;
        public static final int dialog_content_cancel = 0x7f07006d;
        public static final int dialog_loading = 0x7f07006e;
        public static final int dialog_ok = 0x7f07006b;
        public static final int dialog_request = 0x7f07006f;
        public static final int dialog_submit = 0x7f070070;
        public static final int dialog_title = 0x7f07006c;
        public static final int empty_message = 0x7f070066;
        public static final int exit_app = 0x7f070063;
        public static final int find_pwd_success = 0x7f070016;
        public static final int forget_password = 0x7f070015;
        public static final int get_captchas = 0x7f070012;
        public static final int home_area = 0x7f07001f;
        public static final int home_bussiness = 0x7f070020;
        public static final int home_map = 0x7f07001e;
        public static final int home_name = 0x7f07001d;
        public static final int home_no_area = 0x7f070023;
        public static final int home_price = 0x7f070021;
        public static final int home_size = 0x7f070022;
        public static final int info_new = 0x7f070026;
        public static final int input_captchas = 0x7f070011;
        public static final int input_newpassword = 0x7f07000c;
        public static final int input_password = 0x7f070009;
        public static final int input_phone = 0x7f070007;
        public static final int input_username = 0x7f07000f;
        public static final int loading_button = 0x7f070062;
        public static final int login = 0x7f07001a;
        /**
         * 登陆失败
         */
        public static final int login_fail = 0x7f07001b;
        public static final int logout = 0x7f070034;
        public static final int message_detail = 0x7f07002c;
        public static final int my_collection = 0x7f07002d;
        public static final int my_house = 0x7f070027;
        public static final int my_house_none = 0x7f070028;
        public static final int my_message = 0x7f07002b;
        public static final int new_house = 0x7f070024;
        public static final int neworder_dialog_title = 0x7f070068;
        public static final int no_network = 0x7f070065;
        public static final int project_name = 0x7f070000;
        public static final int pwd_error = 0x7f070032;
        public static final int pwd_notsame = 0x7f070033;
        public static final int register = 0x7f070017;
        public static final int register_fail = 0x7f070019;
        public static final int register_success = 0x7f070018;
        public static final int release_success = 0x7f070025;
        public static final int request_error = 0x7f070067;
        public static final int setting = 0x7f070036;
        public static final int setting_about = 0x7f070037;
        public static final int setting_call = 0x7f07003a;
        public static final int setting_clean = 0x7f070039;
        public static final int setting_exit = 0x7f070069;
        public static final int setting_point = 0x7f07003b;
        public static final int setting_qrcode = 0x7f070038;
        public static final int setting_waring = 0x7f07003c;
        public static final int submit_success = 0x7f070064;
        public static final int sure = 0x7f07001c;
        public static final int upload_success = 0x7f070035;
        public static final int user_captchas = 0x7f070010;
        public static final int user_login = 0x7f070004;
        public static final int user_name = 0x7f07000e;
        public static final int user_newpassword = 0x7f07000b;
        public static final int user_oldpassword = 0x7f07000a;
        public static final int user_password = 0x7f070008;
        public static final int user_passwords = 0x7f07000d;
        public static final int user_phone = 0x7f070006;
        public static final int user_register = 0x7f070005;
        public static final int wait_captchas = 0x7f070013;
        /** ***底部 *****/
        public static final int xlistview_footer_hint_normal = 0x7f070075;
        public static final int xlistview_footer_hint_ready = 0x7f070076;
        /** 头部 *****/
        public static final int xlistview_header_hint_loading = 0x7f070073;
        public static final int xlistview_header_hint_no_more_data = 0x7f070077;
        public static final int xlistview_header_hint_normal = 0x7f070071;
        public static final int xlistview_header_hint_ready = 0x7f070072;
        public static final int xlistview_header_last_time = 0x7f070074;
    }

    public static final class style {
        /**
         * 主题
         */
        public static final int AppTheme = 0x7f080000;
        public static final int Button = 0x7f080018;
        public static final int Button_Captchas = 0x7f08001a;
        public static final int Button_Login = 0x7f080019;
        public static final int Dialog_No_Border = 0x7f080020;
        public static final int Edittext = 0x7f08000d;
        public static final int Edittext_Login = 0x7f08000e;
        public static final int Edittext_Search = 0x7f08000f;
        public static final int ImageView = 0x7f08001b;
        public static final int ImageView_arrow = 0x7f08001c;
        public static final int ImageView_note = 0x7f08001d;
        public static final int Layout = 0x7f080010;
        public static final int Layout_Boder = 0x7f080011;
        public static final int Layout_Commit = 0x7f080012;
        public static final int Layout_Commit_Click = 0x7f080013;
        public static final int Layout_Detail = 0x7f080014;
        public static final int Layout_Edittext = 0x7f080015;
        public static final int Line = 0x7f080016;
        public static final int Line_Edittext = 0x7f080017;
        public static final int ListView = 0x7f08001e;
        public static final int LoadView = 0x7f08001f;
        public static final int MyActivityAnimation = 0x7f080001;
        public static final int SwipeBackLayout = 0x7f080021;
        public static final int Text = 0x7f080006;
        public static final int Text_Gray = 0x7f080008;
        public static final int Text_Gray_Samll = 0x7f080009;
        public static final int Text_Item = 0x7f08000c;
        public static final int Text_Samll = 0x7f080007;
        public static final int Text_White = 0x7f08000a;
        public static final int Text_White_detail = 0x7f08000b;
        public static final int TopBar = 0x7f080005;
        public static final int main_menu_animstyle = 0x7f080003;
        public static final int menu_text = 0x7f080004;
        public static final int transparentFrameWindowStyle = 0x7f080002;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a ButtonBarContainerTheme.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ButtonBarContainerTheme_buttonBarButtonStyle com.valleren.officerental:buttonBarButtonStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ButtonBarContainerTheme_buttonBarStyle com.valleren.officerental:buttonBarStyle}</code></td><td></td></tr>
         * </table>
         *
         * @see #ButtonBarContainerTheme_buttonBarButtonStyle
         * @see #ButtonBarContainerTheme_buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {0x7f010000, 0x7f010001};
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#buttonBarButtonStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         *
         * @attr name com.valleren.officerental:buttonBarButtonStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#buttonBarStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         *
         * @attr name com.valleren.officerental:buttonBarStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        /**
         * Attributes that can be used with a SquareRelativeLayoutRatio.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SquareRelativeLayoutRatio_ratio com.valleren.officerental:ratio}</code></td><td>要保持图像的宽高比例</td></tr>
         * </table>
         *
         * @see #SquareRelativeLayoutRatio_ratio
         */
        public static final int[] SquareRelativeLayoutRatio = {0x7f010002};
        /**
         * <p>要保持图像的宽高比例
         *
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#ratio}
         * attribute's value can be found in the {@link #SquareRelativeLayoutRatio} array.
         *
         * @attr name com.valleren.officerental:ratio
         */
        public static final int SquareRelativeLayoutRatio_ratio = 0;
        /**
         * Attributes that can be used with a SwipeBackLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SwipeBackLayout_edge_flag com.valleren.officerental:edge_flag}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeBackLayout_edge_size com.valleren.officerental:edge_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeBackLayout_shadow_bottom com.valleren.officerental:shadow_bottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeBackLayout_shadow_left com.valleren.officerental:shadow_left}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeBackLayout_shadow_right com.valleren.officerental:shadow_right}</code></td><td></td></tr>
         * </table>
         *
         * @see #SwipeBackLayout_edge_flag
         * @see #SwipeBackLayout_edge_size
         * @see #SwipeBackLayout_shadow_bottom
         * @see #SwipeBackLayout_shadow_left
         * @see #SwipeBackLayout_shadow_right
         */
        public static final int[] SwipeBackLayout = {0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008};
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#edge_flag}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr name com.valleren.officerental:edge_flag
         */
        public static final int SwipeBackLayout_edge_flag = 1;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#edge_size}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr name com.valleren.officerental:edge_size
         */
        public static final int SwipeBackLayout_edge_size = 0;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#shadow_bottom}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr name com.valleren.officerental:shadow_bottom
         */
        public static final int SwipeBackLayout_shadow_bottom = 4;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#shadow_left}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr name com.valleren.officerental:shadow_left
         */
        public static final int SwipeBackLayout_shadow_left = 2;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#shadow_right}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr name com.valleren.officerental:shadow_right
         */
        public static final int SwipeBackLayout_shadow_right = 3;
        /**
         * Attributes that can be used with a SwipeListView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SwipeListView_swipeActionLeft com.valleren.officerental:swipeActionLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeActionRight com.valleren.officerental:swipeActionRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeAnimationTime com.valleren.officerental:swipeAnimationTime}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeBackView com.valleren.officerental:swipeBackView}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeCloseAllItemsWhenMoveList com.valleren.officerental:swipeCloseAllItemsWhenMoveList}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeDrawableChecked com.valleren.officerental:swipeDrawableChecked}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeDrawableUnchecked com.valleren.officerental:swipeDrawableUnchecked}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeFrontView com.valleren.officerental:swipeFrontView}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeMode com.valleren.officerental:swipeMode}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeOffsetLeft com.valleren.officerental:swipeOffsetLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeOffsetRight com.valleren.officerental:swipeOffsetRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #SwipeListView_swipeOpenOnLongPress com.valleren.officerental:swipeOpenOnLongPress}</code></td><td></td></tr>
         * </table>
         *
         * @see #SwipeListView_swipeActionLeft
         * @see #SwipeListView_swipeActionRight
         * @see #SwipeListView_swipeAnimationTime
         * @see #SwipeListView_swipeBackView
         * @see #SwipeListView_swipeCloseAllItemsWhenMoveList
         * @see #SwipeListView_swipeDrawableChecked
         * @see #SwipeListView_swipeDrawableUnchecked
         * @see #SwipeListView_swipeFrontView
         * @see #SwipeListView_swipeMode
         * @see #SwipeListView_swipeOffsetLeft
         * @see #SwipeListView_swipeOffsetRight
         * @see #SwipeListView_swipeOpenOnLongPress
         */
        public static final int[] SwipeListView = {0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014};
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeActionLeft}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeActionLeft
         */
        public static final int SwipeListView_swipeActionLeft = 8;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeActionRight}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeActionRight
         */
        public static final int SwipeListView_swipeActionRight = 9;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeAnimationTime}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeAnimationTime
         */
        public static final int SwipeListView_swipeAnimationTime = 1;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeBackView}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeBackView
         */
        public static final int SwipeListView_swipeBackView = 6;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeCloseAllItemsWhenMoveList}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeCloseAllItemsWhenMoveList
         */
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeDrawableChecked}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeDrawableChecked
         */
        public static final int SwipeListView_swipeDrawableChecked = 10;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeDrawableUnchecked}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeDrawableUnchecked
         */
        public static final int SwipeListView_swipeDrawableUnchecked = 11;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeFrontView}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeFrontView
         */
        public static final int SwipeListView_swipeFrontView = 5;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeMode}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeMode
         */
        public static final int SwipeListView_swipeMode = 7;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeOffsetLeft}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeOffsetLeft
         */
        public static final int SwipeListView_swipeOffsetLeft = 2;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeOffsetRight}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeOffsetRight
         */
        public static final int SwipeListView_swipeOffsetRight = 3;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#swipeOpenOnLongPress}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr name com.valleren.officerental:swipeOpenOnLongPress
         */
        public static final int SwipeListView_swipeOpenOnLongPress = 0;
        /**
         * Attributes that can be used with a TopBar.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TopBar_isLeftShow com.valleren.officerental:isLeftShow}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_isRightShow com.valleren.officerental:isRightShow}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_leftImgRes com.valleren.officerental:leftImgRes}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_leftText com.valleren.officerental:leftText}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_rightImgRes com.valleren.officerental:rightImgRes}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_rightImgRes2 com.valleren.officerental:rightImgRes2}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_rightText com.valleren.officerental:rightText}</code></td><td></td></tr>
         * <tr><td><code>{@link #TopBar_title com.valleren.officerental:title}</code></td><td></td></tr>
         * </table>
         *
         * @see #TopBar_isLeftShow
         * @see #TopBar_isRightShow
         * @see #TopBar_leftImgRes
         * @see #TopBar_leftText
         * @see #TopBar_rightImgRes
         * @see #TopBar_rightImgRes2
         * @see #TopBar_rightText
         * @see #TopBar_title
         */
        public static final int[] TopBar = {0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c};
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#isLeftShow}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:isLeftShow
         */
        public static final int TopBar_isLeftShow = 1;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#isRightShow}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:isRightShow
         */
        public static final int TopBar_isRightShow = 2;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#leftImgRes}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:leftImgRes
         */
        public static final int TopBar_leftImgRes = 3;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#leftText}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:leftText
         */
        public static final int TopBar_leftText = 4;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#rightImgRes}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:rightImgRes
         */
        public static final int TopBar_rightImgRes = 5;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#rightImgRes2}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:rightImgRes2
         */
        public static final int TopBar_rightImgRes2 = 6;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#rightText}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:rightText
         */
        public static final int TopBar_rightText = 7;
        /**
         * <p>This symbol is the offset where the {@link com.valleren.officerental.R.attr#title}
         * attribute's value can be found in the {@link #TopBar} array.
         *
         * @attr name com.valleren.officerental:title
         */
        public static final int TopBar_title = 0;
    }
}

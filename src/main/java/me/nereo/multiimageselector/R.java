package me.nereo.multiimageselector;

public final class R {
    public static final class color {
        public static final int default_text_color=0x7f090019;
        public static final int folder_text_color=0x7f09001a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int folder_cover_size=0x7f050004;
        public static final int image_size=0x7f050002;
        public static final int space_size=0x7f050003;
    }
    public static final class drawable {
        public static final int action_btn=0x7f020000;
        public static final int asv=0x7f020006;
        public static final int asy=0x7f020007;
        public static final int btn_back=0x7f02001b;
        public static final int btn_selected=0x7f02001c;
        public static final int btn_unselected=0x7f02001d;
        public static final int default_check=0x7f02002e;
        public static final int default_check_s=0x7f02002f;
        public static final int default_error=0x7f020030;
        public static final int ic_launcher=0x7f02005b;
        public static final int ic_menu_back=0x7f02005c;
        public static final int selector_indicator=0x7f020098;
        public static final int text_indicator=0x7f0200b0;
    }
    public static final class id {
        public static final int btn_back=0x7f080261;
        public static final int category_btn=0x7f080269;
        public static final int checkmark=0x7f080305;
        public static final int commit=0x7f080262;
        public static final int cover=0x7f080300;
        public static final int footer=0x7f080268;
        public static final int grid=0x7f080266;
        public static final int image=0x7f080275;
        public static final int image_grid=0x7f08011e;
        public static final int indicator=0x7f080301;
        public static final int mask=0x7f080304;
        public static final int name=0x7f080302;
        public static final int preview=0x7f08026a;
        public static final int size=0x7f080303;
        public static final int timeline_area=0x7f080267;
    }
    public static final class layout {
        public static final int activity_default=0x7f030021;
        public static final int activity_main=0x7f03002b;
        public static final int cmp_customer_actionbar=0x7f03004d;
        public static final int fragment_multi_image=0x7f030050;
        public static final int list_item_camera=0x7f03006e;
        public static final int list_item_folder=0x7f03006f;
        public static final int list_item_image=0x7f030070;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int disable=0x7f060009;
        public static final int enable=0x7f060008;
        public static final int enable_camera=0x7f060007;
        public static final int folder_all=0x7f06000b;
        public static final int go_select=0x7f06000a;
        public static final int hint_default_amount=0x7f060006;
        public static final int max_select_amount=0x7f060005;
        public static final int mode_multi=0x7f060004;
        public static final int mode_single=0x7f060003;
        public static final int msg_amount_limit=0x7f06000e;
        public static final int msg_no_camera=0x7f06000d;
        public static final int preview=0x7f06000c;
        public static final int select_mode=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}

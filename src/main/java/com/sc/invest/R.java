package com.sc.invest;

public final class R {
    private R() {}

    public static final class anim {
        public static final int do_nothing = 0x7f010022;
        public static final int enter_from_left = 0x7f010026;
        public static final int enter_from_right = 0x7f010027;
        public static final int exit_to_left = 0x7f010028;
        public static final int exit_to_right = 0x7f010029;
        public static final int slide_down = 0x7f010060;
        public static final int slide_up = 0x7f010063;
        public static final int fadein = 0x7f01002c;
        public static final int fadeout = 0x7f01002d;
        private anim() {}
    }

    public static final class drawable {
        public static final int icon_share_btn_wechat = 0x7f08112c;
        public static final int icon_share_btn_wechat_moment = 0x7f08112d;
        public static final int share_click_icon = 0x7f08186d;

        private drawable() {}
    }

    public static final class id {
        public static final int compose_view = 0x7f0a0346;
        public static final int fragment_container_view = 0x7f0a05ac;
        public static final int market_view_list_view = 0x7f0a08bc;
        private id() {}
    }

    public static final class layout {
        public static final int activity_house_views_web = 0x7f0d0039;
        public static final int activity_wealth_news_list = 0x7f0d0053;
        public static final int market_view_group_item = 0x7f0d02b6;
        private layout() {}
    }

    public static final class string {
        public static final int bottom_apply = 0x7f140b8c;
        public static final int bottom_reset = 0x7f140b8d;
        public static final int deeplink_article_list = 0x7f14062e;
        public static final int deeplink_house_view_web_page = 0x7f140658;
        public static final int deeplink_invest = 0x7f140662;
        public static final int deeplink_invest_mpf = 0x7f140663;
        public static final int deeplink_sso_invest_power = 0x7f1406a8;
        private string() {}
    }

}

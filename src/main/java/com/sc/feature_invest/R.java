package com.sc.feature_invest;

public final class R {
    private R() {}

    public static final class id {
        public static final int action_invest_to_marketViewDetail = 0x7f0a00b7;
        public static final int articleListFragment = 0x7f0a0152;
        public static final int houseViewsWebPageFragment = 0x7f0a0621;
        public static final int investFragment = 0x7f0a06a9;
        public static final int briviLorAccountSelectionDialog = 0x7f0a06aa;
        public static final int briviLorFragment = 0x7f0a06ab;
        public static final int marketViewDetail = 0x7f0a08bb;
        public static final int nav_invest = 0x7f0a0969;

        private id() {}
    }

    public static final class navigation {
        public static final int nav_invest = 0x7f110005;

        private navigation() {}
    }

    public static final class string {
        public static final int deeplink_article_list = 0x7f14062e;
        public static final int deeplink_house_view_web_page = 0x7f140658;
        public static final int deeplink_invest = 0x7f140662;
        public static final int deeplink_invest_mpf = 0x7f140663;
        public static final int deeplink_sso_invest_power = 0x7f1406a8;
        public static final int invest_power_apply_button = 0x7f140b80;
        public static final int invest_power_cancel_button = 0x7f140b81;
        public static final int invest_power_error_button = 0x7f140b82;
        public static final int invest_power_error_content = 0x7f140b83;
        public static final int invest_power_error_title = 0x7f140b84;
        public static final int invest_power_no_account_content = 0x7f140b85;
        public static final int invest_power_no_account_title = 0x7f140b86;
        public static final int invest_power_no_facility_content = 0x7f140b87;
        public static final int invest_power_no_facility_title = 0x7f140b88;
        public static final int invest_power_tooltip_button = 0x7f140b89;
        public static final int invest_power_tooltip_content = 0x7f140b8a;
        public static final int invest_power_tooltip_title = 0x7f140b8b;

        private string() {}
    }
}

package com.sc.feature_insights;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_promotions_in_progress = 0x7f06013e;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_budget_by_category = 0x7f08033c;
        public static final int bg_budget_notification = 0x7f08033d;
        public static final int bg_budget_personallized_alerts = 0x7f08033e;
        public static final int bg_budget_spend_overview = 0x7f08033f;
        public static final int ic_empty2 = 0x7f080fc3;
        public static final int icon_insight_budget = 0x7f081115;
        public static final int no_insights_banner = 0x7f081321;

        private drawable() {}
    }

    public static final class id {
        public static final int action_getStarted_to_budgetSettings = 0x7f0a00b1;
        public static final int action_insightDetails_to_findMore = 0x7f0a00b3;
        public static final int action_insights_to_budgetGetStarted = 0x7f0a00b4;
        public static final int action_insights_to_budgetSettings = 0x7f0a00b5;
        public static final int action_insights_to_transactionList = 0x7f0a00b6;
        public static final int action_transactionList_to_transactionDetail = 0x7f0a00d1;
        public static final int budgetGetStarted = 0x7f0a026f;
        public static final int budgetSetting = 0x7f0a0270;
        public static final int chart_view = 0x7f0a02eb;
        public static final int insightDetails = 0x7f0a0695;
        public static final int insights = 0x7f0a069e;
        public static final int insightsFindMore = 0x7f0a069f;
        public static final int insights_loading = 0x7f0a06a0;
        public static final int mBudgetSetting = 0x7f0a08a1;
        public static final int mInsights = 0x7f0a08a2;
        public static final int mSpendAnalysis = 0x7f0a08a4;
        public static final int mgmcampaign = 0x7f0a090d;
        public static final int nav_insights = 0x7f0a0968;
        public static final int promotionsAndOffers = 0x7f0a0a92;
        public static final int promotionsAndOffersDetail = 0x7f0a0a93;
        public static final int skeleton_view = 0x7f0a0bab;
        public static final int transactionDetail = 0x7f0a0d9f;
        public static final int transactionList = 0x7f0a0da4;

        private id() {}
    }

    public static final class layout {
        public static final int chart_view = 0x7f0d0080;
        public static final int insights_loading = 0x7f0d01cc;
        public static final int skeleton_view = 0x7f0d046d;

        private layout() {}
    }

    public static final class navigation {
        public static final int nav_insights = 0x7f110004;

        private navigation() {}
    }

    public static final class raw {
        public static final int insights_loading = 0x7f13001f;

        private raw() {}
    }

    public static final class string {
        public static final int deeplink_budget_setting = 0x7f140630;
        public static final int deeplink_insight_details = 0x7f14065d;
        public static final int deeplink_insights_find_more = 0x7f14065e;
        public static final int deeplink_mgmHub = 0x7f14066d;
        public static final int deeplink_mgm_campaign = 0x7f14066e;
        public static final int deeplink_my_insights = 0x7f140673;
        public static final int deeplink_promotions_and_offers = 0x7f140696;
        public static final int deeplink_promotions_and_offers_detail = 0x7f140697;
        public static final int deeplink_spend_analysis = 0x7f1406a7;
        public static final int insights_error_fetch_button_retry_text = 0x7f1407d2;
        public static final int insights_title = 0x7f1407d3;

        private string() {}
    }
}

package com.sc.feature_timeline;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int amountBalanceIndicatorView = 2131362078;
        public static final int baseLayout = 2131362188;
        public static final int convertTxnTextView = 2131362686;
        public static final int dateTextView = 2131362760;
        public static final int dateViewLayout = 2131362761;
        public static final int footerEstatementsTextView = 2131363231;
        public static final int footerTimelineConstraintLayout = 2131363232;
        public static final int footerTitleTextView = 2131363233;
        public static final int iconImageView = 2131363380;
        public static final int imageView = 2131363405;
        public static final int insightDescription = 2131363476;
        public static final int insightDismiss = 2131363478;
        public static final int insightImageView = 2131363479;
        public static final int insightTitle = 2131363480;
        public static final int insightViewLayout = 2131363481;
        public static final int insight_entry_icon = 2131363482;
        public static final int insight_entry_point_layout = 2131363483;
        public static final int insight_entry_tv = 2131363484;
        public static final int insight_entry_tv_unread_count = 2131363485;
        public static final int loadMoreClickableViewGroup = 2131363964;
        public static final int loadMoreImageView = 2131363965;
        public static final int loadMoreProgressBar = 2131363966;
        public static final int loadMoreTextView = 2131363967;
        public static final int loaderConstraintLayout = 2131363969;
        public static final int materialCardWrapper = 2131364034;
        public static final int moneyTransferred = 2131364124;
        public static final int secondaryAmountBalanceIndicatorView = 2131364703;
        public static final int subtitleTextView = 2131364910;
        public static final int toastIcon = 2131365243;
        public static final int toastLayout = 2131365244;
        public static final int toastText = 2131365245;
        public static final int transactionDetail = 2131365279;
        public static final int transactionDetailsWrapper = 2131365282;
        public static final int transactionSubtitle = 2131365285;
        public static final int transactionTitleTextView = 2131365286;

        private id() {
        }
    }

    public static final class anim {
        public static final int load_more = 2130772027;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int date_top_margin = 2131165470;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int item_timeline_date = 2131558918;
        public static final int item_timeline_footer = 2131558921;
        public static final int item_timeline_insight = 2131558922;
        public static final int item_timeline_loader = 2131558923;
        public static final int item_timeline_transaction = 2131558926;
        public static final int toast_dismiss_layout = 2131559624;
        public static final int transaction_list = 2131559639;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2132018480;

        private string() {
        }
    }
}

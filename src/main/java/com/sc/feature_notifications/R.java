package com.sc.feature_notifications;

public final class R {
    private R() {}

    public static final class array {
        public static final int messageFilters = 0x7f03000e;

        private array() {}
    }

    public static final class drawable {
        public static final int ic_alert_and_notification_preference = 0x7f080e25;
        public static final int message_background_readed = 0x7f081297;
        public static final int message_background_unread = 0x7f081298;
        public static final int message_filter_background = 0x7f08129a;
        public static final int my_rm_linear_gradient = 0x7f081306;
        public static final int myrm_wordmarksegment = 0x7f081308;
        public static final int tab_background = 0x7f08169d;
        public static final int tab_background_selected = 0x7f08169e;
        public static final int tab_background_unselected = 0x7f08169f;
        public static final int tab_indicator = 0x7f0816a7;

        private drawable() {}
    }

    public static final class id {
        public static final int actionHomeToNotificationMessage = 0x7f0a008e;
        public static final int changeAlerts = 0x7f0a02e5;
        public static final int contactUs = 0x7f0a035a;
        public static final int contactUsC2cLoader = 0x7f0a035b;
        public static final int contactUsLoading = 0x7f0a035c;
        public static final int contactUsMyRmLoading = 0x7f0a035d;
        public static final int deleteThreadButton = 0x7f0a03e6;
        public static final int divider = 0x7f0a0451;
        public static final int headerCloseBtn = 0x7f0a05f6;
        public static final int inboxMotionLayout = 0x7f0a066a;
        public static final int itemLayout = 0x7f0a06c5;
        public static final int pelviTorFragment = 0x7f0a0857;
        public static final int manageAlerts = 0x7f0a08a9;
        public static final int messageLoadingView = 0x7f0a0904;
        public static final int msgBody = 0x7f0a0933;
        public static final int msgCheckbox = 0x7f0a0934;
        public static final int msgContent = 0x7f0a0935;
        public static final int msgDate = 0x7f0a0936;
        public static final int msgFrom = 0x7f0a0937;
        public static final int msgSubject = 0x7f0a0938;
        public static final int myRMFragment = 0x7f0a095b;
        public static final int nav_notification = 0x7f0a096a;
        public static final int notificationHomeFragment = 0x7f0a0998;
        public static final int notificationHomeTabLayout = 0x7f0a0999;
        public static final int notificationHomeViewPager = 0x7f0a099a;
        public static final int notificationMessage = 0x7f0a099b;
        public static final int notificationMessageFullContent = 0x7f0a099c;
        public static final int receivedMsgItem = 0x7f0a0ac4;
        public static final int sentMotionLayout = 0x7f0a0b79;
        public static final int sentMsgItem = 0x7f0a0b7a;

        private id() {}
    }

    public static final class layout {
        public static final int contact_us_c2c_loader = 0x7f0d009f;
        public static final int contact_us_loading = 0x7f0d00a0;
        public static final int contact_us_myrm_loading = 0x7f0d00a1;
        public static final int message_filter_textview = 0x7f0d02f9;
        public static final int message_loading = 0x7f0d02fb;
        public static final int msg_inbox_item = 0x7f0d02fc;
        public static final int msg_sent_item = 0x7f0d02fd;
        public static final int msg_thread_item = 0x7f0d02fe;
        public static final int notification_home_fragment = 0x7f0d0354;

        private layout() {}
    }

    public static final class navigation {
        public static final int nav_notification = 0x7f110006;

        private navigation() {}
    }

    public static final class string {
        public static final int deeplink_notification_change_alerts = 0x7f140677;
        public static final int deeplink_notification_contact_us_content = 0x7f140678;
        public static final int deeplink_notification_full_content = 0x7f140679;
        public static final int deeplink_notification_live_bank = 0x7f14067a;
        public static final int deeplink_notification_manage_alerts = 0x7f14067b;
        public static final int deeplink_notification_message_full_content = 0x7f14067c;
        public static final int deeplink_notification_my_rm = 0x7f14067d;
        public static final int deeplink_notification_notifications = 0x7f14067e;

        private string() {}
    }

    public static final class style {
        public static final int LoadMoreProgress = 0x7f1501b4;
        public static final int SlidingTabLayout = 0x7f1502b5;
        public static final int SlidingTabTextAppearanceStyle = 0x7f1502b6;

        private style() {}
    }
}

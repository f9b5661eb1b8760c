package com.sc.core_navigation;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int deeplink_common_webview = 2132018746;

        public static final int deeplink_cordova_webview = 2132018748;

        public static final int deeplink_ezpay_webview = 2132018764;

        public static final int deeplink_ezpay_webview_comm = 2132018765;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_home = 2131234824;

        public static final int ic_pay_transfer = 2131234942;
    }
}

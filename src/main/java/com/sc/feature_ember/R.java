package com.sc.feature_ember;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static final int ecert_ssl_ca_3_17_pem = 2131951640;
    }

    public static final class xml {
        private xml() {
        }

        public static final int sharing_paths = 2132213774;
    }

    public static final class id {
        private id() {
        }

        public static final int contact_item_list = 2131362656;

        public static final int emberAddMoney = 2131362972;

        public static final int emberAlipayTransferFragment = 2131362973;

        public static final int emberAppToAppFragment = 2131362974;

        public static final int emberBetweenMyAccountsTransferFragment = 2131362975;

        public static final int emberBillPaymentFragment = 2131362976;

        public static final int emberClickToPayFragment = 2131362977;

        public static final int emberDailyLimitMaintenance = 2131362978;

        public static final int emberELaiseeFragment = 2131362979;

        public static final int emberInternationalTransferFragment = 2131362980;

        public static final int emberInvestMPFFragment = 2131362981;

        public static final int emberLocalTransferFragment = 2131362982;

        public static final int emberMcyAccountDetailFragment = 2131362983;

        public static final int emberOctopusTransferFragment = 2131362984;

        public static final int emberQRCashFragment = 2131362985;

        public static final int emberSCCreditCardPaymentFragment = 2131362986;

        public static final int emberSCPayFragment = 2131362987;

        public static final int emberSCPaySettingFragment = 2131362988;

        public static final int emberScanAndPayFragment = 2131362989;

        public static final int emberViewPendingEdda = 2131362990;

        public static final int emberWebToAppFragment = 2131362991;

        public static final int imageView = 2131363405;

        public static final int loadingView = 2131363973;

        public static final int nav_ember_webview = 2131364195;

        public static final int rowTextView = 2131364629;

        public static final int textView = 2131365033;

        public static final int thumbnail = 2131365069;

        public static final int typeView = 2131365624;
    }

    public static final class string {
        private string() {
        }

        public static final int deeplink_mcy_account_detail = 2132018795;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int contact_fallback_icon = 2131232051;

        public static final int email_icon = 2131232231;

        public static final int en_hk_qr_background = 2131233867;

        public static final int phone_icon = 2131235907;

        public static final int zh_hk_qr_background = 2131236971;
    }

    public static final class layout {
        private layout() {
        }

        public static final int app2app_loading = 2131558495;

        public static final int fragment_contact_item_picker_dialog = 2131558724;

        public static final int fragment_contact_item_picker_dialog_item = 2131558725;

        public static final int fragment_contact_item_picker_header = 2131558726;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int nav_ember_webview = 2131820546;
    }
}

package com.sc.feature_melvavo;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_ResetMobileKeyFragment_to_mobileKeyRegistrationFragment = 2131361939;
        public static final int action_mobileKeyValidateFragment_to_mobileKeyRegistrationFragment = 2131361981;
        public static final int emailOTPFragment = 2131362968;
        public static final int generateOfflineMobileKeyFragment = 2131363264;
        public static final int mobileKeyRegistrationFragment = 2131364119;
        public static final int mobileKeyValidateFragment = 2131364120;
        public static final int nav_authentication = 2131364193;
        public static final int nav_host_fragment = 2131364198;
        public static final int nav_melvavo = 2131364208;
        public static final int noticeVerifyFragment = 2131364246;
        public static final int outOfBandApproveFragment = 2131364284;
        public static final int resetMobileKeyFragment = 2131364578;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_out_of_band = 2131558470;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int nav_melvavo = 2131820556;
        public static final int nav_transaction_validate = 2131820558;

        private navigation() {
        }
    }

    public static final class string {
        public static final int common_button_approve = 2132018660;
        public static final int common_button_reject = 2132018662;
        public static final int deeplink_mobile_key_registration = 2132018800;
        public static final int deeplink_notice_verify = 2132018806;
        public static final int deeplink_offline_generate = 2132018817;
        public static final int deeplink_reset_mobile = 2132018844;
        public static final int deeplink_validation_mobile_key = 2132018863;
        public static final int melvaVo_high_risk_txn_auth_dialog_title = 2132019573;
        public static final int user_login_outOfBand_dialog_title = 2132019663;
        public static final int offline_mobile_key_forgot_pin_cancel = 0x7f140c40;
        public static final int offline_mobile_key_forgot_pin_login = 0x7f140c41;
        public static final int offline_mobile_key_forgot_pin_message = 0x7f140c42;
        public static final int offline_mobile_key_forgot_pin_title = 0x7f140c43;
        public static final int offline_hardware_mobile_key = 0x7f140c44;
        public static final int offline_hardware_key_instructions = 0x7f140c45;
        public static final int offline_software_mobile_key = 0x7f140c46;
        public static final int offline_software_key_instructions = 0x7f140c47;

        private string() {
        }
    }

    public static final class style {
        public static final int OutOfBand_Activity_Theme = 2132083243;

        private style() {
        }
    }

    public static final class drawable {
        public static final int ic_security = 2131235009;
        public static final int img_mobile_key_registration_intro = 2131235165;

        private drawable() {
        }
    }
}

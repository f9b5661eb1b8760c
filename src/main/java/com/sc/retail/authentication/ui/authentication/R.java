package com.sc.retail.authentication.ui.authentication;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int blue_drop_large = 2131231620;
        public static final int blue_drop_small = 2131231621;
        public static final int bubble = 2131231674;
        public static final int circle_cross = 2131231914;
        public static final int circle_logo = 2131231917;
        public static final int circle_question = 2131231918;
        public static final int circle_sad = 2131231921;
        public static final int green_drop_large = 2131234186;
        public static final int green_drop_small = 2131234187;
        public static final int hkid_identity_card_2003 = 2131234287;
        public static final int hkid_identity_card_2018 = 2131234288;
        public static final int ic_app_close = 2131234344;
        public static final int ic_app_device_mobile = 2131234345;
        public static final int ic_app_envelope_open = 2131234346;
        public static final int ic_app_identity_card_guide = 2131234347;
        public static final int ic_app_review = 2131234351;
        public static final int ic_app_review_negative = 2131234352;
        public static final int ic_app_review_positive = 2131234353;
        public static final int ic_app_rig_success = 2131234354;
        public static final int ic_close_solid_white = 2131234446;
        public static final int ic_nps_face_00 = 2131234925;
        public static final int ic_nps_face_01 = 2131234926;
        public static final int ic_nps_face_02 = 2131234927;
        public static final int ic_nps_face_03 = 2131234928;
        public static final int ic_nps_face_04 = 2131234929;
        public static final int ic_nps_face_05 = 2131234930;
        public static final int ic_nps_face_06 = 2131234931;
        public static final int ic_nps_header_bg = 2131234932;
        public static final int ic_singpass = 2131235018;
        public static final int ic_under_maintenance = 2131235054;
        public static final int ic_wordmark = 2131235073;
        public static final int img_intro_slider_circle_addpayee = 2131235150;
        public static final int img_intro_slider_circle_discover = 2131235151;
        public static final int img_intro_slider_circle_hello = 2131235152;
        public static final int img_intro_slider_circle_services = 2131235153;
        public static final int img_intro_slider_circle_viewaccounts = 2131235154;
        public static final int img_intro_slider_short_discover = 2131235155;
        public static final int img_intro_slider_short_hello = 2131235156;
        public static final int img_intro_slider_short_login = 2131235157;
        public static final int img_intro_slider_short_notification = 2131235158;
        public static final int img_intro_slider_short_welcome = 2131235159;
        public static final int img_intro_slider_tall_discover = 2131235160;
        public static final int img_intro_slider_tall_hello = 2131235161;
        public static final int img_intro_slider_tall_login = 2131235162;
        public static final int img_intro_slider_tall_notification = 2131235163;
        public static final int img_intro_slider_tall_welcome = 2131235164;
        public static final int img_register_intro_slider_before = 2131235166;
        public static final int img_register_intro_slider_hkid = 2131235167;
        public static final int img_register_intro_slider_selife = 2131235168;
        public static final int nps_check_circle = 2131235650;
        public static final int nps_not_at_all_line = 2131235662;
        public static final int nps_paperplane = 2131235663;
        public static final int nps_survey_success_bg_02_mobile = 2131235664;
        public static final int nps_very_likely_line = 2131235666;
        public static final int onboarding_dropping_dialog = 2131235709;
        public static final int unified_background = 2131236823;
        public static final int welcome_background_sg = 2131236923;

        private drawable() {}
    }

    public static final class id {
        public static final int action_logoutFragment_to_welcomeFragment = 2131361977;
        public static final int action_loginFragment_to_multiPurposeWebViewFragment = 2131361976;
        public static final int appReview = 2131362118;
        public static final int helpAndAboutFragment = 2131363327;
        public static final int loginFragment = 2131363985;
        public static final int loginMethodsFragment = 2131363986;
        public static final int logout = 2131363989;
        public static final int maintenance_fragment = 2131364008;
        public static final int multiPurposeWebViewFragment = 2131364179;
        public static final int nav_authentication = 2131364193;
        public static final int npsSurvey = 2131364257;
        public static final int onboardingLanding = 2131364275;
        public static final int otpValidationFragment = 2131364283;
        public static final int waitingRoomFragment = 2131365724;
        public static final int webView = 2131365743;
        private id() {}
    }

    public static final class layout {
        public static final int fragment_multi_purpose_web_view = 2131558767;
        private layout() {}
    }

    public static final class navigation {
        public static final int nav_authentication = 2131820544;
        private navigation() {}
    }

    public static final class raw {
        public static final int onboarding_header_personal = 2131952139;
        private raw() {}
    }

    public static final class string {
        public static final int arg_post_login_destination_id = 2132018488;
        public static final int biometricDialog_register_title = 2132018506;
        public static final int common_button_cancel = 2132018661;
        public static final int deeplink_app_review = 2132018732;
        public static final int deeplink_help_and_about = 2132018768;
        public static final int deeplink_login = 2132018790;
        public static final int deeplink_login_methods = 2132018791;
        public static final int deeplink_logout_summary = 2132018792;
        public static final int deeplink_maintenance = 2132018793;
        public static final int deeplink_onboarding = 2132018820;
        public static final int deeplink_otp = 2132018822;
        public static final int deeplink_waiting_room = 2132018865;
        public static final int deeplink_web_view = 2132018869;

        private string() {}
    }

}

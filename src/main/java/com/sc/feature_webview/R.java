package com.sc.feature_webview;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int HkIADSOpenBankingWebViewFragment = 2131361812;
        public static final int LoaderLayout = 2131361816;
        public static final int LoaderView = 2131361817;
        public static final int ServiceWebFragment = 2131361851;
        public static final int UpdateProfileWebFragment = 2131361859;
        public static final int activateDebitCardWebFragment = 2131362009;
        public static final int btoWebFragment = 2131362412;
        public static final int ccliWebFragment = 2131362519;
        public static final int zentevoWebFragment = 2131362520;
        public static final int cipWebFragment = 2131362575;
        public static final int commFullScreenLoadingFragment = 2131362622;
        public static final int commonWebViewFragment = 2131362626;
        public static final int composeHeader = 2131362627;
        public static final int concordiaWebFragment = 2131362633;
        public static final int contact_list = 2131362657;
        public static final int cordovaWebViewFragment = 2131362690;
        public static final int creditCardOffersWebFragment = 2131362702;
        public static final int cs2iWebFragment = 2131362705;
        public static final int dacWebFragment = 2131362754;
        public static final int eqRtobWebFragment = 2131363020;
        public static final int errorComposeView = 2131363023;
        public static final int ezPayRtobFragment = 2131363117;
        public static final int frameLayout = 2131363250;
        public static final int helpAndServiceWebFragment = 2131363328;
        public static final int hrajWebFragment = 2131363362;
        public static final int imageView = 2131363405;
        public static final int insureWebFragment = 2131363492;
        public static final int liveFXWebFragment = 2131363928;
        public static final int loadingView = 2131363973;
        public static final int loading_text = 2131363975;
        public static final int message = 2131364096;
        public static final int myWealthWebFragment = 2131364188;
        public static final int nav_hk_webview = 2131364197;
        public static final int nav_web = 2131364210;
        public static final int npsWebViewFragment = 2131364258;
        public static final int omfRtobWebFragment = 2131364264;
        public static final int omfWebFragment = 2131364265;
        public static final int onlineSPWebFragment = 2131364277;
        public static final int openBankingWebFragment = 2131364279;
        public static final int overseasWebFragment = 2131364300;
        public static final int pdf_preview_done = 2131364370;
        public static final int pdf_preview_download = 2131364371;
        public static final int pdf_preview_exit = 2131364372;
        public static final int pdf_preview_item = 2131364373;
        public static final int pdf_preview_list = 2131364374;
        public static final int personalisedInsightsWebFragment = 2131364382;
        public static final int piiMyPortfolioWebFragment = 2131364388;
        public static final int popup_click_area_close = 2131364412;
        public static final int popup_click_area_share = 2131364413;
        public static final int popup_web_bar_back = 2131364414;
        public static final int popup_web_bar_share = 2131364415;
        public static final int popup_web_bar_title = 2131364416;
        public static final int portfolioStrengthFragment = 2131364428;
        public static final int r360WebFragment = 2131364513;
        public static final int ralWebViewFragment = 2131364518;
        public static final int requestDebitCardWebFragment = 2131364569;
        public static final int rewardsWebFragment = 2131364594;
        public static final int rowTextView = 2131364629;
        public static final int rtobOnboardingWebViewFragment = 2131364645;
        public static final int rtobSsoOAuthWebViewFragment = 2131364646;
        public static final int rtobSsoWebViewFragment = 2131364647;
        public static final int rtobWebViewFragment = 2131364648;
        public static final int stacyWebViewFragment = 2131364837;
        public static final int standardCommonSSOWebFragment = 2131364839;
        public static final int textView = 2131365033;
        public static final int thumbnail = 2131365069;
        public static final int titlebar_click_area_close = 2131365101;
        public static final int titlebar_click_area_share = 2131365102;
        public static final int titlebar_webbar_back = 2131365103;
        public static final int titlebar_webbar_share = 2131365104;
        public static final int titlebar_webbar_title = 2131365105;
        public static final int typeView = 2131365624;
        public static final int unifiedOnboardingWebViewFragment = 2131365631;
        public static final int webCommonWebviewFragment = 2131365741;
        public static final int webView = 2131365743;
        public static final int webbar = 2131365749;
        public static final int webbar_back = 2131365750;
        public static final int webbar_title = 2131365751;
        public static final int webview_popup_title_bar = 2131365757;
        public static final int webview_title_bar = 2131365758;

        private id() {
        }
    }

    public static final class string {
        public static final int deeplink_activate_debit_card = 2132018727;
        public static final int deeplink_bto_webview = 2132018735;
        public static final int deeplink_ccli_webview = 2132018738;
        public static final int deeplink_zentevo_webview = 2132018739;
        public static final int deeplink_cdd_webview = 2132018741;
        public static final int deeplink_cip_webview = 2132018743;
        public static final int deeplink_common_sso_webview = 2132018745;
        public static final int deeplink_common_webview = 2132018746;
        public static final int deeplink_concordia_webview = 2132018747;
        public static final int deeplink_cordova_webview = 2132018748;
        public static final int deeplink_credit_card_offers = 2132018749;
        public static final int deeplink_cs2i_webview = 2132018750;
        public static final int deeplink_dac_webview = 2132018751;
        public static final int deeplink_eq_rtob_webview = 2132018762;
        public static final int deeplink_help_and_service_webview = 2132018769;
        public static final int deeplink_hk_iads_open_banking_consent_webview = 2132018770;
        public static final int deeplink_hk_iads_open_banking_webview = 2132018771;
        public static final int deeplink_hraj_webview = 2132018777;
        public static final int deeplink_htd_special_webview = 2132018778;
        public static final int deeplink_htd_webview = 2132018779;
        public static final int deeplink_htd_webview_flag = 2132018780;
        public static final int deeplink_insure_webview = 2132018784;
        public static final int deeplink_livefx_webview = 2132018788;
        public static final int deeplink_mcy_account_detail = 2132018795;
        public static final int deeplink_mcydebit_request = 2132018796;
        public static final int deeplink_mgmhub_parameter = 2132018799;
        public static final int deeplink_my_rewards_webview = 2132018804;
        public static final int deeplink_my_wealth_webview = 2132018805;
        public static final int deeplink_nps_webview = 2132018815;
        public static final int deeplink_omf_rtob_webview = 2132018818;
        public static final int deeplink_omf_webview = 2132018819;
        public static final int deeplink_online_sp_webview = 2132018821;
        public static final int deeplink_overseas_webview = 2132018823;
        public static final int deeplink_personalised_insights_webview = 2132018829;
        public static final int deeplink_pii_my_portfolio_webview = 2132018830;
        public static final int deeplink_portfolio_strength_webview = 2132018831;
        public static final int deeplink_r360_webview = 2132018841;
        public static final int deeplink_ral_webview = 2132018842;
        public static final int deeplink_request_debit_card = 2132018843;
        public static final int deeplink_rtob_onboarding_webview = 2132018845;
        public static final int deeplink_rtob_sso_oauth_webview = 2132018846;
        public static final int deeplink_rtob_sso_webview = 2132018847;
        public static final int deeplink_rtob_webview = 2132018848;
        public static final int deeplink_service_webview = 2132018854;
        public static final int deeplink_sso_invest_power = 2132018856;
        public static final int deeplink_sso_webview = 2132018857;
        public static final int deeplink_stacy_webview = 2132018858;
        public static final int deeplink_unified_onboarding_webview = 2132018861;
        public static final int deeplink_update_profile_webview = 2132018862;
        public static final int deeplink_web_common_full_screen_loading = 2132018866;
        public static final int deeplink_web_common_webview = 2132018867;
        public static final int pdf_preview = 2132019453;

        private string() {
        }
    }

    public static final class xml {
        public static final int config = 2132213763;

        private xml() {
        }
    }

    public static final class layout {
        public static final int fragment_contact_item_picker_dialog = 2131558724;
        public static final int fragment_contact_item_picker_dialog_item = 2131558725;
        public static final int fragment_contact_item_picker_header = 2131558726;
        public static final int fragment_cordova = 2131558727;
        public static final int fragment_full_screen_loading = 2131558743;
        public static final int fragment_loading = 2131558753;
        public static final int fragment_pdf_preview = 2131558773;
        public static final int fragment_popup_webview = 2131558776;
        public static final int layout_pdf_preview_item = 2131559014;
        public static final int layout_webview_titlebar = 2131559062;
        public static final int layout_webview_titlebar_popup = 2131559063;

        private layout() {
        }
    }

    public static final class style {
        public static final int dialog_fragment_full_screen = 2132084185;

        private style() {
        }
    }

    public static final class navigation {
        public static final int nav_country_webview = 2131820545;
        public static final int nav_web = 2131820559;

        private navigation() {
        }
    }
}

package com.sc.feature_portfolio;

public final class R {

    public static final class attr {
        public static final int barBgColor = 2130968826;
        public static final int barHeight = 2130968827;
        public static final int barProgressColor = 2130968829;
        public static final int barRadius = 2130968830;
        public static final int barSplitBackground = 2130968831;
        public static final int barTextColor = 2130968832;
        public static final int barTextSize = 2130968833;
        public static final int barWidth = 2130968834;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int account_details_card_gradient = 2131231240;
        public static final int authenticate_button_background = 2131231490;
        public static final int base_card = 2131231528;
        public static final int card_hwi = 2131231771;
        public static final int card_ldi = 2131231772;
        public static final int card_mdx = 2131231774;
        public static final int card_network_logo = 2131231775;
        public static final int card_wealth_saver = 2131231779;
        public static final int default_icon_card_nitro_7 = 2131232121;
        public static final int default_icon_deposit_nitro_7 = 2131232122;
        public static final int default_icon_loan_nitro_7 = 2131232124;
        public static final int dps_logo = 2131232197;
        public static final int empty_transaction_fragment_gradient = 2131233866;
        public static final int glance_background_gradient = 2131234162;
        public static final int glances_tab_indicator_default = 2131234163;
        public static final int glances_tab_indicator_selected = 2131234164;
        public static final int glances_tab_selector = 2131234165;
        public static final int home_background_nitro_7 = 2131234295;
        public static final int ic_plus_wrapper = 2131234952;
        public static final int ic_start_investing_banner = 2131235029;
        public static final int ic_tab_divider = 2131235032;
        public static final int ic_transfer = 2131235048;
        public static final int ic_visa_logo = 2131235067;
        public static final int icon_close = 2131235086;
        public static final int icon_copy = 2131235087;
        public static final int icon_pluscircle = 2131235103;
        public static final int icon_register_paynow = 2131235112;
        public static final int instalment_tab_rectangle_gradient = 2131235190;
        public static final int insurance_banner = 2131235191;
        public static final int left_shape_corner = 2131235247;
        public static final int loan_details_card_gradient = 2131235309;
        public static final int multi_currency_debit_car_recyclerview_item_bg = 2131235564;
        public static final int portfolio_header_gradient = 2131235949;
        public static final int right_shape_corner = 2131236061;
        public static final int rotate_animate = 2131236068;
        public static final int sidebar = 2131236327;
        public static final int tab_indicator = 2131236519;
        public static final int toggle_see_selector = 2131236747;
        public static final int white_search_background = 2131236933;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accNumAndCopy = 2131361865;
        public static final int accountCardView = 2131361904;
        public static final int accountDetailBarrier = 2131361905;
        public static final int accountDetailsOnlyView = 2131361906;
        public static final int accountDetailsTextView = 2131361907;
        public static final int accountDetailsView = 2131361908;
        public static final int accountListView = 2131361910;
        public static final int accountNameOnlyTextView = 2131361911;
        public static final int accountNameRadioButton = 2131361912;
        public static final int accountNameTextView = 2131361913;
        public static final int accountNickName = 2131361914;
        public static final int accountNumber = 2131361916;
        public static final int accountNumberOnlyTextView = 2131361917;
        public static final int accountNumberTextView = 2131361918;
        public static final int accountSelectionFragment = 2131361919;
        public static final int accountTypeText = 2131361921;
        public static final int accountTypeView = 2131361922;
        public static final int account_card_detail_recycler_view = 2131361923;
        public static final int account_card_manage_recycler_view = 2131361924;
        public static final int account_details_key_details = 2131361925;
        public static final int account_header_button = 2131361926;
        public static final int account_header_text = 2131361927;
        public static final int actionButton_composable = 2131361931;
        public static final int action_accountDetails_to_transactionDetailsFragment = 2131361940;
        public static final int action_pledgedAssetDetail_toPledgedAssetTypeDetail = 2131361989;
        public static final int action_wealthLendingSummary_toLoanAssetDetail = 2131362005;
        public static final int action_wealthLendingSummary_toPledgedAssetDetail = 2131362006;
        public static final int alert_composable = 2131362054;
        public static final int amountTextView = 2131362079;
        public static final int amount_drawdown_further = 2131362080;
        public static final int amount_increase_limit_by = 2131362082;
        public static final int appbar = 2131362123;
        public static final int arrowTextView = 2131362126;
        public static final int attention_view = 2131362138;
        public static final int availableBalance = 2131362155;
        public static final int availableBalanceInBaseCurrency = 2131362157;
        public static final int availableBalanceWrapper = 2131362158;
        public static final int backBtn = 2131362165;
        public static final int bank_approved_limit = 2131362180;
        public static final int barrier = 2131362183;
        public static final int bottom = 2131362207;
        public static final int bottomNavigationView = 2131362209;
        public static final int brandLogoImg = 2131362221;
        public static final int cardDetailsLayout = 2131362473;
        public static final int cardNumAndCopy = 2131362474;
        public static final int cardNumberLabel = 2131362475;
        public static final int cardNumberTextView = 2131362476;
        public static final int cardType = 2131362477;
        public static final int cardView = 2131362478;
        public static final int cardViewLayout = 2131362481;
        public static final int cardholderName = 2131362489;
        public static final int cardholderNameLabel = 2131362490;
        public static final int cardholderNameView = 2131362491;
        public static final int center = 2131362522;
        public static final int cip = 2131362573;
        public static final int cipSection = 2131362574;
        public static final int closeButton = 2131362610;
        public static final int copyButton = 2131362689;
        public static final int country_name = 2131362694;
        public static final int creditCardAlertLabel = 2131362701;
        public static final int currencyDropdown = 2131362708;
        public static final int currentBalanceAmountTextView = 2131362710;
        public static final int currentBalanceTextView = 2131362711;
        public static final int cvvLabel = 2131362728;
        public static final int cvvValue = 2131362729;
        public static final int cvvView = 2131362730;
        public static final int date_title = 2131362770;
        public static final int debitCardDetailsTextView = 2131362777;
        public static final int debitCardDetailsView = 2131362778;
        public static final int debitCardLogoView = 2131362779;
        public static final int deposit_term_label = 2131362822;
        public static final int detailCardWrapper = 2131362831;
        public static final int detail_item_card = 2131362832;
        public static final int detailsLayout = 2131362835;
        public static final int details_view = 2131362837;
        public static final int disclaimerBottomSheetComposeView = 2131362888;
        public static final int displayAccountNumberTextView = 2131362896;
        public static final int divider = 2131362897;
        public static final int dueAmountTextView = 2131362926;
        public static final int dueOrOutStandingBalance = 2131362927;
        public static final int dueOrOutStandingLabel = 2131362928;
        public static final int end = 2131363015;
        public static final int errorView = 2131363026;
        public static final int expiry_text_box = 2131363106;
        public static final int footer_disclaimer = 2131363234;
        public static final int formHeaderLayout = 2131363239;
        public static final int form_loading_view_container = 2131363240;
        public static final int fragment_account = 2131363242;
        public static final int fund_value_wrapper = 2131363257;
        public static final int global_account_country_img = 2131363276;
        public static final int guideline = 2131363295;
        public static final int hc = 2131363315;
        public static final int headerButton = 2131363317;
        public static final int headerCloseBtn = 2131363318;
        public static final int headerTextView = 2131363319;
        public static final int headerTitle = 2131363320;
        public static final int hiddenDetailsLayout = 2131363335;
        public static final int holdingsFragment = 2131363348;
        public static final int iconImageView = 2131363380;
        public static final int insurance_details_view_pager = 2131363491;
        public static final int investmentListHeaderTextView = 2131363500;
        public static final int investmentSection = 2131363501;
        public static final int investmentSectionFooter = 2131363502;
        public static final int investmentSummaryTile = 2131363503;
        public static final int investment_list_view_pager = 2131363504;
        public static final int investment_section = 2131363505;
        public static final int lending_portfolio_picker = 2131363892;
        public static final int lending_summary_wrapper = 2131363893;
        public static final int loaderView = 2131363970;
        public static final int loadingView = 2131363973;
        public static final int loanAssetDetailFragment = 2131363976;
        public static final int loan_assets_pie_chart = 2131363977;
        public static final int loan_legend_compose_view = 2131363978;
        public static final int margin_call_compose_view = 2131364022;
        public static final int margin_call_detail = 2131364023;
        public static final int margin_call_status_desc_text = 2131364024;
        public static final int margin_call_status_text = 2131364025;
        public static final int margin_call_text = 2131364026;
        public static final int maturity_date_label = 2131364054;
        public static final int maturity_date_value = 2131364055;
        public static final int messageIcon = 2131364097;
        public static final int messageInfo = 2131364098;
        public static final int messageView = 2131364101;
        public static final int multiCurrencyPopup = 2131364178;
        public static final int my_composable = 2131364189;
        public static final int nav_portfolio = 2131364204;
        public static final int networkLogo = 2131364219;
        public static final int nextPaymentDueDate = 2131364226;
        public static final int parent_error_view = 2131364341;
        public static final int percentageTextView = 2131364380;
        public static final int pledgedAssetDetailFragment = 2131364400;
        public static final int pledgedAssetTypeDetailFragment = 2131364401;
        public static final int pledged_assets_legend_compose_view = 2131364402;
        public static final int pledged_assets_pie_chart = 2131364403;
        public static final int pnLView = 2131364404;
        public static final int policyCardCarousel = 2131364405;
        public static final int policyInformation = 2131364406;
        public static final int portfolioSection = 2131364426;
        public static final int portfolioSelectorHeader = 2131364427;
        public static final int portfolio_section_header = 2131364429;
        public static final int preloader = 2131364437;
        public static final int principal_interest_amount = 2131364448;
        public static final int principal_interest_label = 2131364449;
        public static final int productName = 2131364457;
        public static final int productValue = 2131364459;
        public static final int product_name = 2131364461;
        public static final int progressChart = 2131364488;
        public static final int progress_bar = 2131364489;
        public static final int protonGrowthIndicator = 2131364501;
        public static final int quickLinkLoader = 2131364509;
        public static final int quickLinkView = 2131364510;
        public static final int quickLinksContainer = 2131364511;
        public static final int quickLinksShimmer = 2131364512;
        public static final int recyclerListView = 2131364550;
        public static final int rootLayout = 2131364625;
        public static final int scrollView = 2131364674;
        public static final int secondaryTransactionAmountDetails = 2131364705;
        public static final int seeMenu = 2131364711;
        public static final int seeMenuButton = 2131364712;
        public static final int sendIcon = 2131364726;
        public static final int senderLabel = 2131364728;
        public static final int shimmerLoader = 2131364762;
        public static final int show_all_button = 2131364767;
        public static final int splitter_left = 2131364824;
        public static final int splitter_right = 2131364825;
        public static final int start = 2131364841;
        public static final int startInvestingComponent = 2131364843;
        public static final int startInvestingLayout = 2131364844;
        public static final int startNoQuickActions = 2131364845;
        public static final int statusTextView = 2131364874;
        public static final int suggested_for_you = 2131364911;
        public static final int swipeRefreshLayout = 2131364939;
        public static final int tabPager = 2131364966;
        public static final int tabView = 2131364967;
        public static final int tab_layout = 2131364970;
        public static final int tab_splitter = 2131364971;
        public static final int template_box = 2131365016;
        public static final int tile_divider = 2131365075;
        public static final int toolbar = 2131365253;
        public static final int toolbar_title = 2131365256;
        public static final int topLeft = 2131365260;
        public static final int total_limit_set_up = 2131365268;
        public static final int transactionAmountDetails = 2131365276;
        public static final int transactionDate = 2131365277;
        public static final int transactionDescription = 2131365278;
        public static final int transactionDetailLayout = 2131365280;
        public static final int transactionDetailsFragment = 2131365281;
        public static final int transactionIcon = 2131365283;
        public static final int transaction_header = 2131365287;
        public static final int trash_icon = 2131365303;
        public static final int trust_mark_spinner = 2131365306;
        public static final int txt_file_title = 2131365620;
        public static final int validityDate = 2131365663;
        public static final int validityLabel = 2131365664;
        public static final int validityView = 2131365665;
        public static final int viewButton = 2131365690;
        public static final int walletManagementFragment = 2131365728;
        public static final int wealthLendingSummary = 2131365729;
        public static final int wealthLendingTextView = 2131365730;
        public static final int wealth_lending_amount_can_drawdown = 2131365731;
        public static final int wealth_lending_amount_can_increase_limit = 2131365732;
        public static final int wealth_lending_approved_limit = 2131365733;
        public static final int wealth_lending_summary_data1 = 2131365734;
        public static final int wealth_lending_summary_data2 = 2131365735;
        public static final int wealth_lending_summary_data_title1 = 2131365736;
        public static final int wealth_lending_summary_data_title2 = 2131365737;
        public static final int wealth_lending_summary_layout = 2131365738;
        public static final int wealth_lending_total_limit = 2131365739;
        public static final int wealth_lending_view_pager = 2131365740;
        public static final int what_do_these_mean = 2131365762;

        private id() {
        }
    }

    public static final class layout {
        public static final int account_details_card = 2131558430;
        public static final int account_details_card_shimmer_loader = 2131558431;
        public static final int account_details_key_details = 2131558432;
        public static final int account_list_section_placeholder = 2131558433;
        public static final int account_message_card = 2131558434;
        public static final int account_section_header = 2131558436;
        public static final int accounts_selection_section_header = 2131558437;
        public static final int cip_section = 2131558549;
        public static final int credit_card_details_card = 2131558563;
        public static final int detail_card = 2131558642;
        public static final int detail_card_section_placeholder = 2131558643;
        public static final int details_fragment = 2131558644;
        public static final int dialog_header = 2131558647;
        public static final int disclaimer_fragment = 2131558667;
        public static final int fragment_policy_information = 2131558775;
        public static final int global_account_selection_card = 2131558842;
        public static final int image_banner_card = 2131558854;
        public static final int investment_details_card = 2131558876;
        public static final int investment_details_section = 2131558877;
        public static final int investment_list_card = 2131558878;
        public static final int investment_list_header = 2131558879;
        public static final int investment_section = 2131558880;
        public static final int investment_section_footer_item = 2131558881;
        public static final int investment_summary_tile = 2131558882;
        public static final int loan_details_card = 2131559080;
        public static final int local_account_selection_card = 2131559081;
        public static final int manage_fragment = 2131559090;
        public static final int outstanding_loan_chart_fragment = 2131559273;
        public static final int pledged_assets_chart_fragment = 2131559340;
        public static final int portfolio_fragment = 2131559351;
        public static final int portfolio_loan_card_item = 2131559353;
        public static final int portfolio_section = 2131559356;
        public static final int portfolio_section_header = 2131559357;
        public static final int quick_links_shimmer_view = 2131559393;
        public static final int suggested_for_you_compose_view = 2131559545;
        public static final int transaction_details_fragment = 2131559637;
        public static final int transaction_header = 2131559638;
        public static final int transaction_list_footer = 2131559640;
        public static final int wealth_lending_summary = 2131559654;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int nav_portfolio = 2131820552;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int home_background_privacy_lottie = 2131951646;

        private raw() {
        }
    }

    public static final class string {
        public static final int money_lock_cancel = 0x7f140d80;
        public static final int money_lock_confirm = 0x7f140d81;
        public static final int money_lock_lock_message = 0x7f140d82;
        public static final int money_lock_lock_title = 0x7f140d83;
        public static final int money_lock_unlock_message = 0x7f140d84;
        public static final int money_lock_unlock_title = 0x7f140d85;
        public static final int wallet_no_eligible_card = 0x7f140d86;
        public static final int deeplink_account_detail = 2132018726;
        public static final int deeplink_card_wallet_management = 2132018737;
        public static final int deeplink_debit_card_lock_unlock_fragment = 2132018753;
        public static final int deeplink_debit_card_pin_reset_fragment = 2132018754;
        public static final int deeplink_debit_card_pin_set_fragment = 2132018755;
        public static final int deeplink_fund_detail = 2132018766;
        public static final int deeplink_global_link = 2132018767;
        public static final int deeplink_holdings = 2132018772;
        public static final int deeplink_home = 2132018773;
        public static final int deeplink_instalment_options = 2132018783;
        public static final int deeplink_mcydebit_request = 2132018796;
        public static final int gradle_prd_product_id = 2132019127;
        public static final int gradle_product_id = 2132019128;
        public static final int transaction_description = 0x7f1409dd;
        public static final int instalment_plan_options_title = 0x7f140f11;

        private string() {
        }
    }

    public static final class style {
        public static final int TabTheme = 2132083394;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] TermProgressBar = {R.attr.barBgColor, R.attr.barHeight, R.attr.barProgressColor, R.attr.barRadius, R.attr.barSplitBackground, R.attr.barTextColor, R.attr.barTextSize, R.attr.barWidth};
        public static final int TermProgressBar_barBgColor = 0;
        public static final int TermProgressBar_barHeight = 1;
        public static final int TermProgressBar_barProgressColor = 2;
        public static final int TermProgressBar_barRadius = 3;
        public static final int TermProgressBar_barSplitBackground = 4;
        public static final int TermProgressBar_barTextColor = 5;
        public static final int TermProgressBar_barTextSize = 6;
        public static final int TermProgressBar_barWidth = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int scroll_animation = 2132213771;
        public static final int scroll_animation_insurance = 2132213772;
        public static final int scroll_animation_investment = 2132213773;

        private xml() {
        }
    }

    private R() {
    }
}

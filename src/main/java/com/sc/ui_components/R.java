package com.sc.ui_components;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int amountText = 2130968780;
        public static final int currencyCode = 2130969147;
        public static final int edgeDirection = 2130969243;
        public static final int endColor = 2130969262;
        public static final int isAmountBold = 2130969543;
        public static final int isDecimalShort = 2130969544;
        public static final int msv_animateViewChanges = 2130969903;
        public static final int msv_emptyView = 2130969904;
        public static final int msv_errorView = 2130969905;
        public static final int msv_loadingView = 2130969906;
        public static final int msv_viewState = 2130969907;
        public static final int portfolioTitle = 2130969995;
        public static final int shimmer_auto_start = 2130970158;
        public static final int shimmer_base_alpha = 2130970159;
        public static final int shimmer_base_color = 2130970160;
        public static final int shimmer_clip_to_children = 2130970161;
        public static final int shimmer_colored = 2130970163;
        public static final int shimmer_direction = 2130970164;
        public static final int shimmer_dropoff = 2130970165;
        public static final int shimmer_duration = 2130970166;
        public static final int shimmer_fixed_height = 2130970167;
        public static final int shimmer_fixed_width = 2130970168;
        public static final int shimmer_height_ratio = 2130970169;
        public static final int shimmer_highlight_alpha = 2130970170;
        public static final int shimmer_highlight_color = 2130970171;
        public static final int shimmer_intensity = 2130970172;
        public static final int shimmer_repeat_count = 2130970173;
        public static final int shimmer_repeat_delay = 2130970174;
        public static final int shimmer_repeat_mode = 2130970175;
        public static final int shimmer_shape = 2130970176;
        public static final int shimmer_start_delay = 2130970177;
        public static final int shimmer_tilt = 2130970178;
        public static final int shimmer_width_ratio = 2130970179;
        public static final int shouldShowDecimalWhenDecimalAmountIsZero = 2130970182;
        public static final int shouldShowShortSymbol = 2130970183;
        public static final int startColor = 2130970245;
        public static final int viewTint = 2130970514;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int grouped_list_header_bottom_margin = 2131165752;
        public static final int grouped_list_header_top_margin = 2131165753;
        public static final int grouped_list_horizontal_margin = 2131165754;
        public static final int grouped_list_item_corner_radius = 2131165755;
        public static final int grouped_list_item_spacing = 2131165756;
        public static final int line_spacing_glance_error_text = 2131165815;
        public static final int padding_horizontal_glance_error_text = 2131166408;
        public static final int padding_vertical_glance_error_text = 2131166409;

        private dimen() {
        }
    }

    public static final class id {
        public static final int LoaderLayout = 2131361816;
        public static final int LoaderView = 2131361817;
        public static final int accountDivider = 2131361909;
        public static final int accountSelectionItemWrapper = 2131361920;
        public static final int additionalInfo = 2131362047;
        public static final int additionalInfoIcon = 2131362048;
        public static final int allocationCardItem = 2131362062;
        public static final int amountTextView = 2131362079;
        public static final int amount_edit_text = 2131362081;
        public static final int appBarBell = 2131362111;
        public static final int appBarSearch = 2131362113;
        public static final int appNewMessage = 2131362117;
        public static final int app_rating_done_button = 2131362120;
        public static final int app_rating_message = 2131362121;
        public static final int app_rating_title = 2131362122;
        public static final int arrowTextView = 2131362126;
        public static final int availableBalance = 2131362155;
        public static final int availableBalanceHeader = 2131362156;
        public static final int balance_radio_button = 2131362170;
        public static final int balance_radio_button_text = 2131362171;
        public static final int balance_selector_card_view = 2131362172;
        public static final int balance_text = 2131362173;
        public static final int barrier = 2131362183;
        public static final int bottom = 2131362207;
        public static final int bottomInfoLayout = 2131362208;
        public static final int bottomSheetErrorLayout = 2131362210;
        public static final int bottom_to_top = 2131362216;
        public static final int button = 2131362417;
        public static final int buttonsLayout = 2131362442;
        public static final int cardView = 2131362478;
        public static final int cardView2 = 2131362479;
        public static final int cardView3 = 2131362480;
        public static final int carouselIcon = 2131362498;
        public static final int carouselTitleTextView = 2131362499;
        public static final int carousel_list_view = 2131362506;
        public static final int centerGuideline = 2131362525;
        public static final int chatSmileyView = 2131362542;
        public static final int clTitle = 2131362581;
        public static final int commonToolBar = 2131362625;
        public static final int composeView = 2131362628;
        public static final int constraintLayout = 2131362636;
        public static final int content = 2131362670;
        public static final int currencyCardItem = 2131362706;
        public static final int currencyChevron = 2131362707;
        public static final int currencyLayout = 2131362709;
        public static final int cvvHint = 2131362727;
        public static final int cvvValue = 2131362729;
        public static final int descriptionTextView = 2131362825;
        public static final int detailCardWrapper = 2131362831;
        public static final int dialogView = 2131362838;
        public static final int digitalServicesIcon = 2131362873;
        public static final int digitalServicesLoaderIcon = 2131362874;
        public static final int digitalServicesLoaderTitle = 2131362875;
        public static final int digitalServicesTitle = 2131362876;
        public static final int digitalServicesViewAllTextLoaderView = 2131362877;
        public static final int digitalServicesViewAllTextView = 2131362878;
        public static final int divider = 2131362897;
        public static final int divider1 = 2131362898;
        public static final int divider2 = 2131362899;
        public static final int divider_under_title = 2131362900;
        public static final int dummy_layout = 2131362929;
        public static final int empty = 2131363003;
        public static final int error = 2131363021;
        public static final int errorCardView = 2131363022;
        public static final int errorLayout = 2131363024;
        public static final int errorWidgetTextView = 2131363027;
        public static final int extendedLink = 2131363109;
        public static final int extendedSubtitle = 2131363110;
        public static final int extendedSubtitleBalance = 2131363111;
        public static final int extra_text = 2131363116;
        public static final int featureBaseLayout = 2131363144;
        public static final int footerButtonHolder = 2131363230;
        public static final int formHeaderLayout = 2131363239;
        public static final int fragment_account = 2131363242;
        public static final int fragment_allocation = 2131363243;
        public static final int fragment_currency = 2131363246;
        public static final int groupedListItemArrowImageView = 2131363289;
        public static final int groupedListItemIconImageView = 2131363290;
        public static final int groupedListItemSubtitle = 2131363291;
        public static final int groupedListItemTitle = 2131363292;
        public static final int headerCloseBtn = 2131363318;
        public static final int headerTitle = 2131363320;
        public static final int header_close_btn = 2131363322;
        public static final int iconImageView = 2131363380;
        public static final int iconView = 2131363381;
        public static final int infoActionIcon = 2131363444;
        public static final int ivAction = 2131363550;
        public static final int labelLink = 2131363729;
        public static final int layout_balance_selector = 2131363759;
        public static final int layout_radio_button = 2131363838;
        public static final int left = 2131363882;
        public static final int left_to_right = 2131363888;
        public static final int linear = 2131363905;
        public static final int linearLayout = 2131363906;
        public static final int linkIcon = 2131363911;
        public static final int ll_btn = 2131363936;
        public static final int ll_have_data = 2131363942;
        public static final int ll_no_datd = 2131363951;
        public static final int ll_root = 2131363956;
        public static final int llc_refer = 2131363963;
        public static final int loading = 2131363971;
        public static final int messageInfoLayout = 2131364099;
        public static final int multiCurrencyHeader = 2131364177;
        public static final int notificationBellView = 2131364247;
        public static final int popupDialogHeader = 2131364409;
        public static final int popupDialogLayout = 2131364410;
        public static final int popupSelectionSearch = 2131364411;
        public static final int portfolioBalanceAmountTextView = 2131364418;
        public static final int portfolioDetailImageView = 2131364419;
        public static final int portfolioNameTextView = 2131364420;
        public static final int portfolioPickerChevronImageView = 2131364421;
        public static final int portfolioPickerConstraintLayout = 2131364423;
        public static final int portfolioPickerTitleTextView = 2131364424;
        public static final int portfolioPickerViewLayout = 2131364425;
        public static final int primaryActionButton = 2131364447;
        public static final int productName = 2131364457;
        public static final int productValue = 2131364459;
        public static final int productValues = 2131364460;
        public static final int profileEntryPointFrameLayout = 2131364465;
        public static final int profileImageView = 2131364470;
        public static final int profileInitialsTextView = 2131364471;
        public static final int protonLinkButton = 2131364502;
        public static final int quickActionContainer = 2131364505;
        public static final int quickActionLeft = 2131364506;
        public static final int quickActionRight = 2131364507;
        public static final int quickLink = 2131364508;
        public static final int radial = 2131364514;
        public static final int rate1Button = 2131364519;
        public static final int rate2Button = 2131364520;
        public static final int rate3Button = 2131364521;
        public static final int rate4Button = 2131364522;
        public static final int rate5Button = 2131364523;
        public static final int rate_button = 2131364524;
        public static final int rdmTextConfirmBtn = 2131364535;
        public static final int rdmTextRecyclerItemTick = 2131364536;
        public static final int rdmTextRecyclerItemValue = 2131364537;
        public static final int rdmTextRecyclerView = 2131364538;
        public static final int redDotView = 2131364555;
        public static final int restart = 2131364587;
        public static final int reverse = 2131364592;
        public static final int right = 2131364595;
        public static final int right_to_left = 2131364608;
        public static final int ry_refer_club_layout = 2131364652;
        public static final int scLogo = 2131364660;
        public static final int scrollViewWithMaxHeight = 2131364675;
        public static final int searchActionBtn = 2131364681;
        public static final int searchView = 2131364683;
        public static final int secondaryActionButton = 2131364702;
        public static final int spinner = 2131364819;
        public static final int subHeaderTitle = 2131364892;
        public static final int subHeaderTitleIcon = 2131364893;
        public static final int swipeButton = 2131364934;
        public static final int swipeHint = 2131364938;
        public static final int switchButton = 2131364941;
        public static final int tab_layout = 2131364970;
        public static final int tagLabel = 2131364977;
        public static final int textLabel = 2131365027;
        public static final int tile1 = 2131365071;
        public static final int tile2 = 2131365072;
        public static final int tile3 = 2131365073;
        public static final int tipsIcon = 2131365084;
        public static final int tipsText = 2131365085;
        public static final int titleTextView = 2131365090;
        public static final int titleView = 2131365091;
        public static final int toastIcon = 2131365243;
        public static final int toastLayout = 2131365244;
        public static final int toastText = 2131365245;
        public static final int toolTipText = 2131365252;
        public static final int top = 2131365258;
        public static final int top_to_bottom = 2131365264;
        public static final int transferAmount = 2131365290;
        public static final int transferCurrency = 2131365291;
        public static final int transferError = 2131365292;
        public static final int transferErrorOutBorder = 2131365293;
        public static final int tvErrorMsg = 2131365312;
        public static final int tv_button = 2131365352;
        public static final int tv_refer = 2131365497;
        public static final int tv_refer_club = 2131365498;
        public static final int tv_refer_content = 2131365499;
        public static final int tv_refer_unit = 2131365500;
        public static final int tv_reward = 2131365513;
        public static final int tv_reward_unit = 2131365514;
        public static final int tv_sub_title = 2131365549;
        public static final int tv_title = 2131365569;
        public static final int ui_state_error_container = 2131365627;
        public static final int ui_state_error_text = 2131365628;
        public static final int verticalGuideline = 2131365669;

        private id() {
        }
    }

    public static final class layout {
        public static final int account_card = 2131558429;
        public static final int account_section_error_tile_item = 2131558435;
        public static final int app_rating_dialog_layout = 2131558496;
        public static final int balance_selector_card = 2131558497;
        public static final int bell_action_provider = 2131558498;
        public static final int bottom_info_dialog = 2131558512;
        public static final int carousel_group_item = 2131558522;
        public static final int carousel_item = 2131558523;
        public static final int carousel_section_header = 2131558524;
        public static final int chat_smiley_action_provider = 2131558533;
        public static final int common_app_bar = 2131558554;
        public static final int digital_services_loader = 2131558666;
        public static final int dummy_layout_with_height = 2131558669;
        public static final int fragment_bottom_sheet_error = 2131558713;
        public static final int grouped_list_header_item = 2131558844;
        public static final int grouped_list_item = 2131558845;
        public static final int grouped_list_toggle_item = 2131558846;
        public static final int item_account_selection = 2131558888;
        public static final int multi_currency_popup = 2131559197;
        public static final int notification_bell_tooltip = 2131559251;
        public static final int popup_selection_dialog = 2131559345;
        public static final int popup_selection_recycler_item = 2131559346;
        public static final int portfolio_casa_card_item = 2131559348;
        public static final int portfolio_cc_card_item = 2131559349;
        public static final int portfolio_discover_card_item = 2131559350;
        public static final int portfolio_loading_shimmer_layout = 2131559352;
        public static final int portfolio_loan_card_item = 2131559353;
        public static final int portfolio_picker_view = 2131559354;
        public static final int portfolio_quick_action_card = 2131559355;
        public static final int product_detail_card_item = 2131559374;
        public static final int product_detail_header_item = 2131559375;
        public static final int product_detail_info_item = 2131559376;
        public static final int product_detail_string_item = 2131559377;
        public static final int proton_link_item = 2131559391;
        public static final int quick_action_button = 2131559392;
        public static final int rdcui_currency_edittext = 2131559395;
        public static final int rdcui_dialog_button = 2131559396;
        public static final int rdcui_dialog_divider = 2131559397;
        public static final int rdcui_dialog_fragment = 2131559398;
        public static final int rdcui_loader = 2131559399;
        public static final int refer_club_layout = 2131559401;
        public static final int screen_header = 2131559515;
        public static final int screen_header_mutli = 2131559516;
        public static final int shimmer_account_card = 2131559530;
        public static final int swipe_transfer_layout = 2131559552;
        public static final int toast_custom_layout = 2131559623;
        public static final int tool_tip_dialog = 2131559628;
        public static final int ui_state_error_item = 2131559643;
        public static final int widget_error = 2131559657;

        private layout() {
        }
    }

    public static final class string {
        public static final int confirm = 2132018685;
        public static final int detail_button_description = 2132018894;
        public static final int digital_service_icon = 2132018920;
        public static final int favorite_button_description = 2132019040;
        public static final int info_button_description = 2132019152;
        public static final int link_new_account = 0x7f140d61;
        public static final int message_bell_description = 2132019292;
        public static final int swipe_button_description = 2132019590;
        public static final int swipe_to_transfer = 2132019591;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CurrencyTextView_amountText = 0;
        public static final int CurrencyTextView_currencyCode = 1;
        public static final int CurrencyTextView_isAmountBold = 2;
        public static final int CurrencyTextView_isDecimalShort = 3;
        public static final int CurrencyTextView_shouldShowDecimalWhenDecimalAmountIsZero = 4;
        public static final int CurrencyTextView_shouldShowShortSymbol = 5;
        public static final int GradientTextView_endColor = 0;
        public static final int GradientTextView_startColor = 1;
        public static final int MultiStateView_msv_animateViewChanges = 0;
        public static final int MultiStateView_msv_emptyView = 1;
        public static final int MultiStateView_msv_errorView = 2;
        public static final int MultiStateView_msv_loadingView = 3;
        public static final int MultiStateView_msv_viewState = 4;
        public static final int PortfolioPickerView_portfolioTitle = 0;
        public static final int PortfolioPickerView_viewTint = 1;
        public static final int SafeArea_edgeDirection = 0;
        public static final int ShimmerFrameLayout_shimmer_auto_start = 0;
        public static final int ShimmerFrameLayout_shimmer_base_alpha = 1;
        public static final int ShimmerFrameLayout_shimmer_base_color = 2;
        public static final int ShimmerFrameLayout_shimmer_clip_to_children = 3;
        public static final int ShimmerFrameLayout_shimmer_colored = 4;
        public static final int ShimmerFrameLayout_shimmer_direction = 5;
        public static final int ShimmerFrameLayout_shimmer_dropoff = 6;
        public static final int ShimmerFrameLayout_shimmer_duration = 7;
        public static final int ShimmerFrameLayout_shimmer_fixed_height = 8;
        public static final int ShimmerFrameLayout_shimmer_fixed_width = 9;
        public static final int ShimmerFrameLayout_shimmer_height_ratio = 10;
        public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
        public static final int ShimmerFrameLayout_shimmer_highlight_color = 12;
        public static final int ShimmerFrameLayout_shimmer_intensity = 13;
        public static final int ShimmerFrameLayout_shimmer_repeat_count = 14;
        public static final int ShimmerFrameLayout_shimmer_repeat_delay = 15;
        public static final int ShimmerFrameLayout_shimmer_repeat_mode = 16;
        public static final int ShimmerFrameLayout_shimmer_shape = 17;
        public static final int ShimmerFrameLayout_shimmer_start_delay = 18;
        public static final int ShimmerFrameLayout_shimmer_tilt = 19;
        public static final int ShimmerFrameLayout_shimmer_width_ratio = 20;
        public static final int[] CurrencyTextView = {R.attr.amountText, R.attr.currencyCode, R.attr.isAmountBold, R.attr.isDecimalShort, R.attr.shouldShowDecimalWhenDecimalAmountIsZero, R.attr.shouldShowShortSymbol};
        public static final int[] GradientTextView = {R.attr.endColor, R.attr.startColor};
        public static final int[] MultiStateView = {R.attr.msv_animateViewChanges, R.attr.msv_emptyView, R.attr.msv_errorView, R.attr.msv_loadingView, R.attr.msv_viewState};
        public static final int[] PortfolioPickerView = {R.attr.portfolioTitle, R.attr.viewTint};
        public static final int[] SafeArea = {R.attr.edgeDirection};
        public static final int[] ShimmerFrameLayout = {R.attr.shimmer_auto_start, R.attr.shimmer_base_alpha, R.attr.shimmer_base_color, R.attr.shimmer_clip_to_children, R.attr.shimmer_colored, R.attr.shimmer_direction, R.attr.shimmer_dropoff, R.attr.shimmer_duration, R.attr.shimmer_fixed_height, R.attr.shimmer_fixed_width, R.attr.shimmer_height_ratio, R.attr.shimmer_highlight_alpha, R.attr.shimmer_highlight_color, R.attr.shimmer_intensity, R.attr.shimmer_repeat_count, R.attr.shimmer_repeat_delay, R.attr.shimmer_repeat_mode, R.attr.shimmer_shape, R.attr.shimmer_start_delay, R.attr.shimmer_tilt, R.attr.shimmer_width_ratio};

        private styleable() {
        }
    }

    public static final class drawable {
        public static final int bg_quick_action = 2131231573;
        public static final int bg_quick_action_blue_nitro_7 = 2131231574;
        public static final int chart_divider = 2131231818;
        public static final int credit_card_ghost_tile = 2131232084;
        public static final int credit_card_ghost_tile_nitro_7 = 2131232085;
        public static final int deposits_ghost_tile = 2131232149;
        public static final int discovery_item_background = 2131232177;
        public static final int group_list_item_background = 2131234191;
        public static final int ic_arrowsleftright_16px = 2131234364;
        public static final int ic_refers3 = 2131234992;
        public static final int ic_tooltips_background = 2131235041;
        public static final int insurance_ghost_tile = 2131235193;
        public static final int investments_ghost_tile = 2131235202;
        public static final int investments_ghost_tile_nitro_7 = 2131235203;
        public static final int loan_ghost_tile = 2131235310;
        public static final int loan_ghost_tile_nitro_7 = 2131235311;
        public static final int mpf_ghost_tile = 2131235525;
        public static final int overlay_background = 2131235740;
        public static final int overlay_bottom_section_en = 2131235741;
        public static final int overlay_bottom_section_zh_cn = 2131235742;
        public static final int overlay_bottom_section_zh_hk = 2131235743;
        public static final int overlay_middle_section_en = 2131235744;
        public static final int overlay_middle_section_zh_cn = 2131235745;
        public static final int overlay_middle_section_zh_hk = 2131235746;
        public static final int overlay_top_right_section_en = 2131235747;
        public static final int overlay_top_right_section_zh_cn = 2131235748;
        public static final int overlay_top_right_section_zh_hk = 2131235749;
        public static final int refer_background_gradient = 2131236047;
        public static final int refer_button_background = 2131236048;
        public static final int refer_button_background_191919 = 2131236049;
        public static final int swipe_button_background = 2131236505;
        public static final int swipe_button_loading_circle = 2131236506;
        public static final int swipe_transfer_background = 2131236507;
        public static final int text_field_background_normal = 2131236599;
        public static final int unified_background = 2131236823;
        public static final int youth_illustration = 2131236959;

        private drawable() {
        }
    }

    public static final class style {
        public static final int CommonRdcUiDialogMessageInfoStyle = 2132083022;
        public static final int FullScreenDialog = 2132083110;
        public static final int GroupedListHeaderItemTitle = 2132083112;
        public static final int TipsRdcUiDialogMessageInfoStyle = 2132083777;

        private style() {
        }
    }

    public static final class menu {
        public static final int menu_app_bar = 2131689480;

        private menu() {
        }
    }
}

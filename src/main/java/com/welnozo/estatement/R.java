package com.welnozo.estatement;

public final class R {
  private R() { }

  public static final class drawable {

    public static final int text_filed_background_normal = 2131236600;

    public static final int primary_button_background = 2131235968;

    public static final int ic_chevron_down_blue_estatement = 2131234423;

    public static final int no_active_statement_subscription = 2131235614;

    public static final int year_picker_background = 2131236955;

    public static final int group_list_item_background = 2131234191;

    public static final int caretright = 2131231801;

    public static final int ic_nav_back = 2131234922;

    public static final int minus_grey = 2131235492;

    private drawable() { }
  }

  public static final class string {

    public static final int deeplink_promotional_offers = 2132018837;

    public static final int deeplink_e_statements = 2132018761;

    public static final int app_name = 2132018480;

    public static final int deeplink_past_statements = 2132018825;

    private string() { }
  }

  public static final class xml {

    public static final int file_paths = 2132213764;

    private xml() { }
  }

  public static final class color {

    public static final int ecolor_border = 2131100140;

    private color() { }

    public static final int equick_action_border = 2131100165;

    public static final int eglobalColorGrey = 2131100153;

    public static final int etheme_light_color_grey_light = 2131100175;

    public static final int eglobalColorGreyLight = 2131100154;

    public static final int etheme_light_color_red = 2131100178;

    public static final int eglobalColorBlue = 2131100150;

    public static final int epin_normal = 2131100163;

    public static final int etheme_light_color_grey = 2131100174;

    public static final int ecolor_white = 2131100142;

    public static final int edivider = 2131100146;

    public static final int eglobalColorRed = 2131100156;

    public static final int eglobalTextColorSecondary = 2131100158;

    public static final int eglobalBackgroundColorSecondary = 2131100148;

    public static final int eglobalBackgroundColor = 2131100147;

    public static final int enoStatement = 2131100162;

    public static final int etheme_light_color_blue_lighter = 2131100172;

    public static final int etheme_light_color_blue = 2131100169;

    public static final int ecolor_black = 2131100139;

    public static final int etheme_light_color_grey_lightest = 2131100177;

    public static final int equick_action_background = 2131100164;

    public static final int etheme_light_color_blue_dark = 2131100170;

    public static final int einfo = 2131100159;

    public static final int elink = 2131100160;

    public static final int ecolor_grey_background_medium = 2131100141;

    public static final int etheme_light_color_blue_lightest = 2131100173;

    public static final int eglobalColorBlueLight = 2131100152;

    public static final int ebackground_grey = 2131100138;

    public static final int eglobalColorBlueDark = 2131100151;

    public static final int etheme_light_color_blue_light = 2131100171;

    public static final int ecolor_white_light = 2131100143;

    public static final int eglobalTextColor = 2131100157;

    public static final int ecolor_white_medium = 2131100145;

    public static final int eglobalColorGreyLightest = 2131100155;

    public static final int eglobalBorderColor = 2131100149;

    public static final int etheme_light_color_grey_lighter = 2131100176;

    public static final int ecolor_white_lighter = 2131100144;
  }

  public static final class dimen {

    public static final int grouped_past_list_header_top_margin = 2131165757;

    private dimen() { }
  }

  public static final class layout {

    public static final int carousel_item = 2131558523;

    public static final int fragment_statement_nav = 2131558799;

    public static final int statement_histories = 2131559539;

    public static final int statement_history_item = 2131559540;

    public static final int profile_statement_fragment = 2131559383;

    public static final int promotional_offers = 2131559390;

    public static final int no_active_statement_subscription = 2131559247;

    public static final int profile_statement_list = 2131559384;

    public static final int statement_empty_view = 2131559536;

    public static final int statement_header_load_view = 2131559538;

    public static final int year_picker_textview = 2131559663;

    public static final int statement_error_view = 2131559537;

    public static final int statement_loading = 2131559542;

    public static final int latest_statement_item = 2131558943;

    public static final int past_statement_item = 2131559332;

    public static final int shimmer_account_card = 2131559530;

    public static final int activity_statement = 2131558477;

    private layout() { }
  }

  public static final class navigation {

    public static final int nav_estatement = 2131820547;

    private navigation() { }
  }

  public static final class id {

    public static final int toLoadingView = 2131365242;

    public static final int downloading = 2131362910;

    public static final int centerGuideline = 2131362525;

    public static final int eStatementViewPager = 2131362933;

    public static final int pastStatementListFragment = 2131364352;

    public static final int eStatementTabLayout = 2131362932;

    public static final int statementChevron = 2131364851;

    public static final int statementItem = 2131364857;

    public static final int statementAndAdviceSetting = 2131364850;

    public static final int noStatementView = 2131364236;

    public static final int downloadErrorLabelTextview = 2131362905;

    public static final int profileAppBarLayout = 2131364463;

    public static final int statementSettingsBtn = 2131364862;

    public static final int emptyView = 2131363007;

    public static final int statementDate = 2131364852;

    public static final int accounts_selection_section_header = 2131361929;

    public static final int backButton = 2131362166;

    public static final int statement_fragment = 2131364863;

    public static final int statementAction = 2131364849;

    public static final int noStatementInfo = 2131364235;

    public static final int nav_estatement = 2131364196;

    public static final int tile2 = 2131365072;

    private id() { }

    public static final int footerButtonHolder = 2131363230;

    public static final int noActiveSubscription = 2131364228;

    public static final int pastAccountItem = 2131364350;

    public static final int retrieveErrorTitle = 2131364590;

    public static final int statementName = 2131364858;

    public static final int pastStatementItem = 2131364351;

    public static final int tileName = 2131365074;

    public static final int profileAppLayout = 2131364464;

    public static final int manageStatement = 2131364010;

    public static final int statementRecyclerView = 2131364860;

    public static final int carouselTitleTextView = 2131362499;

    public static final int title = 2131365086;

    public static final int multiStateView = 2131364180;

    public static final int yearPicker = 2131365777;

    public static final int statement_nav_fragment = 2131364864;

    public static final int sectionTitle = 2131364708;

    public static final int tryAgainButton = 2131365307;

    public static final int tile1 = 2131365071;

    public static final int promotionalOffers = 2131364497;

    public static final int eStatement = 2131362931;

    public static final int retrieveErrorIcon = 2131364589;

    public static final int statementErrorView = 2131364853;

    public static final int noStatementIcon = 2131364234;

    public static final int tile = 2131365070;

    public static final int action_eStatementFragment_to_pastStatementListFragment = 2131361965;

    public static final int header = 2131363316;

    public static final int toLoadingHeaderView = 2131365241;

    public static final int carouselIcon = 2131362498;

    public static final int statementHeader = 2131364854;

    public static final int titleBar = 2131365087;

    public static final int divider = 2131362897;

    public static final int statementHistoriesFragment = 2131364855;

    public static final int retrieveErrorDescription = 2131364588;
  }
}

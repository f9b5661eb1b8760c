package com.sc.feature_profile;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static final int grouped_past_list_header_top_margin = 0x7f07023d;

    public static final int grouped_profile_list_header_top_margin = 0x7f07023e;

    public static final int list_item_spacing = 0x7f070279;
  }

  public static final class drawable {
    private drawable() {}

    public static final int all_corner_radius_blue = 0x7f080242;

    public static final int all_corner_radius_grey = 0x7f080243;

    public static final int all_corner_radius_white = 0x7f080244;

    public static final int camera_blue = 0x7f080407;

    public static final int caretright = 0x7f080439;

    public static final int download = 0x7f0805c3;

    public static final int hightlight_status_card = 0x7f080dee;

    public static final int ic_checkmark_temporary = 0x7f080e73;

    public static final int ic_chevron_down_blue_estatement = 0x7f080e77;

    public static final int ic_nav_back = 0x7f08106a;

    public static final int ic_next_arrow = 0x7f08185c;

    public static final int ic_sc_icon = 0x7f0810bb;

    public static final int ic_vertical_stripe = 0x7f0810f9;

    public static final int ic_wave_stripe = 0x7f0810ff;

    public static final int locate_branch = 0x7f0811f1;

    public static final int no_active_statement_subscription = 0x7f08131e;

    public static final int pencil = 0x7f081437;

    public static final int pending_circle_blue = 0x7f08143b;

    public static final int pending_number_background = 0x7f08143c;

    public static final int rounded_image_view = 0x7f0814ea;

    public static final int statement_section_card = 0x7f08167b;

    public static final int subcription_status_background = 0x7f08168c;

    public static final int subtracted_circle = 0x7f08168d;

    public static final int text_field_background_grey = 0x7f0816f6;

    public static final int ui_74e_mini_pencil = 0x7f08185e;

    public static final int ui_76m_done_email = 0x7f08185d;

    public static final int year_picker_background = 0x7f08185b;
  }

  public static final class id {
    private id() {}

    public static final int aboutSectionView = 0x7f0a0047;

    public static final int aboutTitle = 0x7f0a0048;

    public static final int accountNicknamePortfolioSelectorFragment = 0x7f0a007b;

    public static final int account_nickname = 0x7f0a0088;

    public static final int accounts_selection_section_header = 0x7f0a0089;

    public static final int actionToStatementSettings = 0x7f0a0090;

    public static final int actionToSubscriptionSetting = 0x7f0a0091;

    public static final int action_needed_note_tv = 0x7f0a00c1;

    public static final int action_profileFragment_to_eStatementFragment = 0x7f0a00c7;

    public static final int action_profileFragment_to_profileImageEditFragment = 0x7f0a00c8;

    public static final int action_profileFragment_to_profileImagePreviewFragment = 0x7f0a00c9;

    public static final int action_profileFragment_to_profileNickNameFragment = 0x7f0a00ca;

    public static final int action_profileFragment_to_settingsAndConfigurationFragment = 0x7f0a00cb;

    public static final int action_profileImagePreviewFragment_to_profileImageEditFragment =
        0x7f0a00cc;

    public static final int action_subscriptionSettingFragment_to_subscriptionSuccessScreen =
        0x7f0a00cf;

    public static final int appCompatImageView = 0x7f0a0142;

    public static final int arrow_clock = 0x7f0a014f;

    public static final int backButton = 0x7f0a0176;

    public static final int banking_client_textview = 0x7f0a0185;

    public static final int cancelBtn = 0x7f0a02a5;

    public static final int card_status_icon = 0x7f0a02b2;

    public static final int card_status_layout = 0x7f0a02b3;

    public static final int card_status_ref_id_tv = 0x7f0a02b4;

    public static final int card_status_service_name_tv = 0x7f0a02b5;

    public static final int card_status_status_tv = 0x7f0a02b6;

    public static final int card_status_timestamp_tv = 0x7f0a02b7;

    public static final int carouselIcon = 0x7f0a02c2;

    public static final int carouselTitleTextView = 0x7f0a02c3;

    public static final int carousel_list_view = 0x7f0a02ca;

    public static final int centerGuideline = 0x7f0a02dd;

    public static final int changeButton = 0x7f0a02e6;

    public static final int changePassword = 0x7f0a02e7;

    public static final int chevron = 0x7f0a0300;

    public static final int composeViewForTrustMarkSpinner = 0x7f0a0345;

    public static final int coordinatorLayout = 0x7f0a0380;

    public static final int createdDate = 0x7f0a038c;

    public static final int crop_view = 0x7f0a0390;

    public static final int descriptionText = 0x7f0a0408;

    public static final int divider = 0x7f0a0451;

    public static final int doneBtn = 0x7f0a0456;

    public static final int downloadErrorLabelTextview = 0x7f0a0459;

    public static final int downloading = 0x7f0a045e;

    public static final int eStatement = 0x7f0a0473;

    public static final int emptyView = 0x7f0a04bf;

    public static final int footerButtonHolder = 0x7f0a059e;

    public static final int getCashCardView = 0x7f0a05c1;

    public static final int getCashDescription = 0x7f0a05c2;

    public static final int getCashHeader = 0x7f0a05c3;

    public static final int getCashIcon = 0x7f0a05c4;

    public static final int getCashLinkIcon = 0x7f0a05c5;

    public static final int header = 0x7f0a05f4;

    public static final int hint = 0x7f0a060f;

    public static final int allianz_button = 0x7f0a1350;

    public static final int allianz_container = 0x7f0a1351;

    public static final int hubListEntries = 0x7f0a1040;

    public static final int hubRowIcon = 0x7f0a1041;

    public static final int hubRowSubtitle = 0x7f0a1042;

    public static final int hubRowTitle = 0x7f0a1043;

    public static final int imageView = 0x7f0a064d;

    public static final int info = 0x7f0a0673;

    public static final int inviteFriendImageView = 0x7f0a06b4;

    public static final int inviteFriendsButton = 0x7f0a06b5;

    public static final int inviteFriendsCardView = 0x7f0a06b6;

    public static final int inviteFriendsLabel = 0x7f0a06b7;

    public static final int last_login = 0x7f0a079b;

    public static final int last_login_time = 0x7f0a079c;

    public static final int last_login_time_wrapper = 0x7f0a079d;

    public static final int linearlayout2 = 0x7f0a0845;

    public static final int ll_btn = 0x7f0a0860;

    public static final int ll_content = 0x7f0a0862;

    public static final int ll_no_data = 0x7f0a086e;

    public static final int ll_root = 0x7f0a0874;

    public static final int loading = 0x7f0a0883;

    public static final int loadingView = 0x7f0a0885;

    public static final int locateBranchCardView = 0x7f0a088d;

    public static final int locateBranchLabel = 0x7f0a088e;

    public static final int locateBranchSearch = 0x7f0a088f;

    public static final int logoutButton = 0x7f0a0896;

    public static final int manageStatement = 0x7f0a08aa;

    public static final int manageStatementFragment = 0x7f0a08ab;

    public static final int manageStatementHeader = 0x7f0a08ac;

    public static final int manageStatementTitle = 0x7f0a08ad;

    public static final int mapImageView = 0x7f0a08af;

    public static final int marketingPreferencesFragment = 0x7f0a08bd;

    public static final int moveAndScale = 0x7f0a092e;

    public static final int multiStateView = 0x7f0a0954;

    public static final int name_status_background = 0x7f0a095f;

    public static final int name_status_wrapper = 0x7f0a0960;

    public static final int nav_profile = 0x7f0a096e;

    public static final int noActiveSubscription = 0x7f0a0984;

    public static final int noStatementIcon = 0x7f0a098a;

    public static final int noStatementInfo = 0x7f0a098b;

    public static final int noStatementView = 0x7f0a098c;

    public static final int noteContent = 0x7f0a0991;

    public static final int noteTitle = 0x7f0a0992;

    public static final int pastAccountItem = 0x7f0a09fe;

    public static final int pastStatementItem = 0x7f0a09ff;

    public static final int preferenceItem = 0x7f0a0a51;

    public static final int profileAboutFragment = 0x7f0a0a6e;

    public static final int profileAppBarLayout = 0x7f0a0a6f;

    public static final int profileAppLayout = 0x7f0a0a70;

    public static final int profileFragment = 0x7f0a0a72;

    public static final int profileImageEditFragment = 0x7f0a0a73;

    public static final int profileImageEditFragmentLayout = 0x7f0a0a74;

    public static final int profileImagePreviewFragment = 0x7f0a0a75;

    public static final int profileListView = 0x7f0a0a78;

    public static final int profilePageTitle = 0x7f0a0a79;

    public static final int profileServicesCardWrapper = 0x7f0a0a7a;

    public static final int profile_info = 0x7f0a0a7d;

    public static final int profile_name = 0x7f0a0a7e;

    public static final int profile_nickname = 0x7f0a0a7f;

    public static final int profile_number = 0x7f0a0a80;

    public static final int profile_number_text = 0x7f0a0a81;

    public static final int profile_section_header = 0x7f0a0a82;

    public static final int profile_status = 0x7f0a0a83;

    public static final int profile_title = 0x7f0a0a84;

    public static final int referenceNumber = 0x7f0a0acd;

    public static final int retrieveErrorDescription = 0x7f0a0aec;

    public static final int retrieveErrorIcon = 0x7f0a0aed;

    public static final int retrieveErrorTitle = 0x7f0a0aee;

    public static final int ry_refer_club_layout = 0x7f0a0b2c;

    public static final int sectionTitle = 0x7f0a0b64;

    public static final int serviceRequestCheckStatusTextView = 0x7f0a0b84;

    public static final int serviceRequestCounterTextView = 0x7f0a0b85;

    public static final int serviceTitle = 0x7f0a0b86;

    public static final int service_request_title = 0x7f0a0b87;

    public static final int settingLayout = 0x7f0a0b8a;

    public static final int settingName = 0x7f0a0b8b;

    public static final int settingSending = 0x7f0a0b8c;

    public static final int settingTitle = 0x7f0a0b8d;

    public static final int settingsAndConfigurationFragment = 0x7f0a0b8e;

    public static final int spaceTextView = 0x7f0a0bc7;

    public static final int statementAction = 0x7f0a0bf1;

    public static final int statementAndAdviceSetting = 0x7f0a0bf2;

    public static final int statementChevron = 0x7f0a0bf3;

    public static final int statementErrorView = 0x7f0a0bf5;

    public static final int statementHeader = 0x7f0a0bf6;

    public static final int statementHomeLayout = 0x7f0a0bf8;

    public static final int statementName = 0x7f0a0bfa;

    public static final int statementPreferencesRecyclerView = 0x7f0a0bfb;

    public static final int statementRecyclerView = 0x7f0a0bfc;

    public static final int statementSetting = 0x7f0a0bfd;

    public static final int status = 0x7f0a0c04;

    public static final int statusDescription = 0x7f0a0c06;

    public static final int statusDescriptionLayout = 0x7f0a0c07;

    public static final int subscriptionItem = 0x7f0a0c22;

    public static final int subscriptionSettingFragment = 0x7f0a0c23;

    public static final int subscriptionSuccessScreen = 0x7f0a0c24;

    public static final int subtitle = 0x7f0a0c2c;

    public static final int test_external_link_on = 0x7f0a0c9a;

    public static final int test_finpass = 0x7f0a0c9b;

    public static final int test_hrt = 0x7f0a0c9c;

    public static final int test_single_sign_on = 0x7f0a0c9d;

    public static final int test_single_sign_on_parent = 0x7f0a0c9e;

    public static final int tile = 0x7f0a0cce;

    public static final int tile1 = 0x7f0a0ccf;

    public static final int tile2 = 0x7f0a0cd0;

    public static final int tileName = 0x7f0a0cd2;

    public static final int title = 0x7f0a0cde;

    public static final int titleBar = 0x7f0a0cdf;

    public static final int tncEstatement = 0x7f0a0d76;

    public static final int toLoadingHeaderView = 0x7f0a0d79;

    public static final int toLoadingView = 0x7f0a0d7a;

    public static final int tryAgainButton = 0x7f0a0dbb;

    public static final int tv_button = 0x7f0a0de8;

    public static final int tv_refer_club = 0x7f0a0e7a;

    public static final int tv_refer_content = 0x7f0a0e7b;

    public static final int tv_title = 0x7f0a0ec1;

    public static final int upgradeButton = 0x7f0a0f08;

    public static final int view = 0x7f0a0f38;

    public static final int web_url = 0x7f0a0f71;

    public static final int yearPicker = 0x7f0a0f91;
  }

  public static final class layout {
    private layout() {}

    public static final int about_card_item = 0x7f0d001c;

    public static final int carousel_group_item = 0x7f0d007a;

    public static final int carousel_item = 0x7f0d007b;

    public static final int get_cash_card = 0x7f0d01b9;

    public static final int invite_friends_card = 0x7f0d01e4;

    public static final int locate_branch_card = 0x7f0d02aa;

    public static final int logout_button_item = 0x7f0d02ac;

    public static final int manage_statement = 0x7f0d02b3;

    public static final int manage_statement_item = 0x7f0d02b4;

    public static final int no_active_statement_subscription = 0x7f0d034f;

    public static final int past_statement_item = 0x7f0d03a4;

    public static final int profile_fragment = 0x7f0d03d3;

    public static final int profile_hub_list_item = 0x7f0d0540;

    public static final int profile_hub_row_item = 0x7f0d0541;

    public static final int profile_hub_spacer_item = 0x7f0d0542;

    public static final int profile_image_edit_fragment = 0x7f0d03d4;

    public static final int profile_section_header = 0x7f0d03d5;

    public static final int profile_services_card = 0x7f0d03d6;

    public static final int promotional_offers = 0x7f0d03de;

    public static final int refer_club_layout = 0x7f0d03e9;

    public static final int service_request_header = 0x7f0d0467;

    public static final int service_request_status_card_item = 0x7f0d0468;

    public static final int statement_empty_view = 0x7f0d0470;

    public static final int statement_error_view = 0x7f0d0471;

    public static final int statement_header_load_view = 0x7f0d0472;

    public static final int statement_histories = 0x7f0d0473;

    public static final int statement_history_item = 0x7f0d0474;

    public static final int statement_home_fragment = 0x7f0d0475;

    public static final int statement_loading = 0x7f0d0476;

    public static final int subscription_setting = 0x7f0d0477;

    public static final int upgrade_button_item = 0x7f0d04dd;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_profile = 0x7f11000a;
  }

  public static final class string {
    private string() {}

    public static final int statement_setting_profile_changes_cancel = 0x7f140e11;

    public static final int statement_setting_profile_changes_continue = 0x7f140e12;

    public static final int statement_setting_profile_changes_message = 0x7f140e13;

    public static final int statement_setting_profile_changes_title = 0x7f140e14;

    public static final int deeplink_change_password = 0x7f140636;

    public static final int deeplink_estatement_settings = 0x7f14064b;

    public static final int deeplink_marketing_preference = 0x7f14066a;

    public static final int deeplink_profile_manage = 0x7f140691;

    public static final int deeplink_profile_nick_name = 0x7f140692;

    public static final int deeplink_profile_to_estatement = 0x7f140693;

    public static final int deeplink_profiles = 0x7f140694;

    public static final int deeplink_sc_mobile_registration = 0x7f1406a1;

    public static final int deeplink_subscription_settings = 0x7f1406ab;

    public static final int digital_service_icon = 0x7f1406e8;

    public static final int past_estatement_portfolio_section_title = 0x7f1408f7;

    public static final int rightarrow = 0x7f14094a;

    public static final int separator = 0x7f140964;

    public static final int service_hub = 0x7f140965;
  }

  public static final class style {
    private style() {}

    public static final int GroupedListHeaderItemTitle = 0x7f1501a8;
  }
}

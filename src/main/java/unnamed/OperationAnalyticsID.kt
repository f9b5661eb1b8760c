/*
 * Defines a fixed set of event identifiers, each enum constant paired with the exact string held
 * in its `value` property. Callers choose a constant and read `value` to get the text to record.
 * The Kotlin constant name and that string are separate and often differ in case or wording, so
 * only `value` gives the intended text. Constants are grouped by the screen or flow their names
 * mention, and there is no shared mutable state and no required call order. The enum declares no
 * lookup from a string back to a constant, and the built-in valueOf matches constant names, not
 * values.
 */
package unnamed

/**
 * The single `value` property is read-only and set once per constant at class initialisation.
 * Nothing here checks that values are unique or non-blank, so each new entry must supply its own
 * string. For example, LogoutPageView.name is "LogoutPageView" but LogoutPageView.value is
 * "logoutPageView", and valueOf("logoutPageView") throws IllegalArgumentException because no
 * constant has that name.
 */
enum class OperationAnalyticsID(val value: String) {

    /**
     * pageEventId and navigation use lower-case constant names equal to their values, so for these
     * two `name` and `value` happen to coincide. Renaming either constant would change `name` and
     * ordinal-independent references in code, but the recorded `value` stays the same.
     */
    pageEventId("pageEventId"),
    /**
     * The value keeps its leading capital. Kotlin string equality is case-sensitive, so
     * "chevronArrowsDown" would not match ChevronArrowsDown.value.
     */
    ChevronArrowsDown("ChevronArrowsDown"),
    navigation("navigation"),
    /**
     * The logout entries start here, following the pattern used by most of the enum: the constant
     * name begins with a capital and the value begins lower-case. For example, LogoutSuccess.value
     * is "logoutSuccess".
     */
    LogoutPageView("logoutPageView"),
    PopupLogoutConfirmation("popupLogoutConfirmation"),
    LogoutSuccess("logoutSuccess"),
    LogoutSuccessSessionIdle("logoutSuccessSessionIdle"),
    LogoutPageLoginButton("logoutPageLoginButton"),
    LogoutMgmShareCta("logoutMgmShareCta"),
    LogoutButton("logoutButton"),
    PopupHaveBeenLogout("popupHaveBeenLogout"),
    PopupStillWithUs("popupStillWithUs"),

    /**
     * These are choices offered inside the logout pop-ups. The enum keeps no relation between a
     * pop-up constant and its button constants; the grouping exists only in declaration order and
     * in the names.
     */
    LogoutConfirmationStayLogin("logoutConfirmationStayLogin"),
    LogoutConfirmationLogout("logoutConfirmationLogout"),
    StillWithUsStayLogin("stillWithUsStayLogin"),
    StillWithUsLogout("stillWithUsLogout"),
    HaveBeenLogoutOk("haveBeenLogoutOk"),
    LoginButton("loginButton"),
    InvalidPopupTryAgain("invalidPopupTryAgain"),
    InvalidPopupForgot("invalidPopupForgot"),
    AccountLockedPhone("accountLockedPhone"),
    AccountLockedCancel("accountLockedCancel"),
    AccountLockedReset("accountLockedReset"),
    AccountLockedOK("accountLockedOK"),
    /**
     * The login page entries continue in the same lower-camel value style. Here each value matches
     * its constant name apart from the first letter, for example LoginSuccess gives
     * "loginSuccess".
     */
    LoginPageView("loginPageView"),
    LoginSuccess("loginSuccess"),
    PopupInvalidUsernameAndPassword("popupInvalidUsernameAndPassword"),
    PopupAccountIsLocked("popupAccountIsLocked"),
    InvalidAccountPopupError("invalidAccountPopupError"),
    AccountIsLockedPopupError("accountIsLockedPopupError"),
    LoginScreenGoBack("loginScreenGoBack"),
    LoginWithDifferentUsername("loginWithDifferentUsername"),
    LoginWithDifferentUsernameDialog("loginWithDifferentUsernameDialog"),
    LoginWithDifferentUsernameDialogContinue("loginWithDifferentUsernameDialogContinue"),
    LoginWithDifferentUsernameDialogCancel("loginWithDifferentUsernameDialogCancel"),
    ForgotBtn("forgotBtn"),
    BiometricButton("biometricButton"),
    EnableBiometricPopUp("enableBiometricPopUp"),
    BiometricEnableNowButton("biometricEnableNowButton"),
    BiometricEnableLaterButton("biometricEnableLaterButton"),
    RegisterButton("registerButton"),
    GenerateOfflinePinButton("generateOfflinePinButton"),
    appStoreDownload("appStoreDownload"),
    googlePlaystore("googlePlaystore"),
    m1("m1"),
    m2("m2"),
    /**
     * A run of values written in upper camel case starts here and continues to
     * DownloadOfPastEStatement. The casing of a value therefore cannot be inferred from its
     * neighbours, so new entries should copy the exact string expected downstream.
     */
    TransferLimits("TransferLimits"),
    Save("Save"),
    SettingsButton("SettingsButton"),
    BackButton("BackButton"),
    ChevronArrows("ChevronArrows"),
    Tab1("Tab1"),
    Tab2("Tab2"),
    DownloadClick("DownloadClick"),
    /**
     * The three TryAgainKey values differ only by the Latest, Past and SecondScreenPast part. This
     * keeps retries on each statement screen distinguishable by `value`.
     */
    TryAgainKeyLatestEstatement("TryAgainKeyLatestEstatement"),
    TryAgainKeyPastEstatement("TryAgainKeyPastEstatement"),
    TryAgainKeySecondScreenPastEstatement("TryAgainKeySecondScreenPastEstatement"),
    NotificationSticker("NotificationSticker"),
    ManageSubscriptionButton("ManageSubscriptionButton"),
    BackButtonOfPastEStatement("BackButtonOfPastEStatement"),
    DownloadOfPastEStatement("DownloadOfPastEStatement"),
    /**
     * The value does not echo the constant name: AppBarAction.value is "chatSmiley". Searching
     * recorded data for "appBarAction" finds nothing, so search for the value instead.
     */
    AppBarAction("chatSmiley"),
    NotificationsCTA("notificationsCTA"),
    MessagingCTA("messagingCTA"),
    /**
     * The InsightsFilter entries and the InsightsView...Filter entries are distinct constants with
     * distinct values. For example, InsightsFilterRead gives "insightsFilterRead" while
     * InsightsViewReadFilter gives "insightsViewReadFilter".
     */
    InsightsFilterAll("insightsFilterAll"),
    InsightsFilterRead("insightsFilterRead"),
    InsightsFilterUnread("insightsFilterUnread"),
    InsightsViewReadFilter("insightsViewReadFilter"),
    InsightsViewUnreadFilter("insightsViewUnreadFilter"),
    InsightsViewAllFilter("insightsViewAllFilter"),
    MyInsights("myInsights"),
    SpendAnalysis("spendAnalysis"),
    /**
     * The transaction-list entries share the "transactionList" value prefix, and the
     * account-filtering sub-screen adds "AccountFiltering". A prefix match on recorded values can
     * therefore select the whole group or only the sub-screen.
     */
    TransactionListAccountSelected("transactionListAccountSelected"),
    TransactionListCrossExit("transactionListCrossExit"),
    TransactionListChangeMonth("transactionListChangeMonth"),
    TransactionListItem("transactionListItem"),
    TransactionListAccountFilteringCrossExit("transactionListAccountFilteringCrossExit"),
    TransactionListAccountFilteringSave("transactionListAccountFilteringSave"),
    TransactionListAccountFilteringToggle("transactionListAccountFilteringToggle"),

    /**
     * ProductFeatureItem keeps an upper-case value like the earlier run, while the Discover
     * entries after it switch back to lower camel case.
     */
    ProductFeatureItem("ProductFeatureItem"),
    DiscoverTopCategoryButton("discoverTopCategoryButton"),
    DiscoverBottomCategoryButton("discoverBottomCategoryButton"),
    MiddleTileItemCTA("middleTileItemCTA"),
    DiscoverMgmEntryCTA("discoverMgmEntryCTA"),
    DiscoverCCOffersEntryCTA("discoverCCOffersEntryCTA"),
    HeroBannerCTA("heroBannerCTA"),
    CategoryListCategoryButton("categoryListCategoryButton"),
    CategoryListSubCategoryButton("categoryListSubCategoryButton"),
    DiscoverProductButton("discoverProductButton"),
    BackButtonCategoryList("backButtonCategoryList"),
    DiscoverBanner("discoverBanner"),
    DiscoverBannerPrimaryCTA("discoverBannerPrimaryCTA"),
    DiscoverBannerSecondaryCTA("discoverBannerSecondaryCTA"),
    DiscoverUsefulLinksCTA("discoverUsefulLinksCTA"),
    /**
     * The value carries an extra word the constant name lacks: ProductInformationCtaAction.value
     * is "productInformationApplyNowCtaAction".
     */
    ProductInformationCtaAction("productInformationApplyNowCtaAction"),

    CloseButtonProductDetails("closeButtonProductDetails"),
    DiscoverBannerCloseCTA("discoverBannerCloseCTA"),
    CategoriesStaticLinksCTA("categoriesStaticLinksCTA"),
    DiscoverOpenScMobileLinkCTA("discoverOpenScMobileLinkCTA"),
    DiscoverSeePersonalizedOffersCTA("discoverSeePersonalizedOffersCTA"),
    /**
     * The pre-login entries start here. NewToSCMobileButton shows that acronyms in a name may be
     * re-cased in the value ("newToScMobileButton"), so values cannot be rebuilt mechanically from
     * names.
     */
    PreLoginPageView("preLoginPageView"),
    PreLoginButton("preLoginButton"),
    NewToSCMobileButton("newToScMobileButton"),
    ApplyOrRegisterInMinutesCTA("applyOrRegisterInMinutesCTA"),
    ApplyForProductsButton("applyForProductsButton"),
    ResumeApplicationCTA("resumeApplicationCTA"),
    OpenOrRegister("openOrRegister"),
    OpenOrRegisterOpenAccount("openOrRegisterOpenAccount"),
    OpenOrRegisterRegisterMobileBanking("openOrRegisterRegisterMobileBanking"),
    OpenOrRegisterResumeApplication("openOrRegisterResumeApplication"),
    LocaleButton("localeButton"),
    PreLoginBannerCTA("preLoginBannerCTA"),
    HelpAndAboutIcon("helpAndAboutIcon"),
    PreloginBannerView("preloginBannerView"),
    /**
     * The two mobile key intro constants record values with an "intro" prefix rather than their
     * own names. For example, MobileKeyEnableNow.value is "introEnableNow".
     */
    MobileKeyMoreInfo("introMoreInfo"),
    MobileKeyEnableNow("introEnableNow"),
    MobileKeyRegisterSuccessLogin("mobileKeyRegisterSuccessLogin"),
    /**
     * In these values the word order is reversed relative to the name.
     * RegisterOnAnotherDevicePopup gives "popupRegisterOnAnotherDevice" and RegisterNowCTAClick
     * gives "ctaClickRegisterNow".
     */
    RegisterOnAnotherDevicePopup("popupRegisterOnAnotherDevice"),
    RegisterNowCTAClick("ctaClickRegisterNow"),
    RegisterNotNowCTAClick("ctaClickNotNow"),
    ReinstalledPopUp("popupReinstalled"),
    ReRegisterCTAClick("ctaClickReRegister"),
    PopupAlreadyEnabledOnThisDevice("popupAlreadyEnabledOnThisDevice"),
    CtaClickAlreadyEnabled("ctaClickAlreadyEnabled"),
    SetUpMobileKey("setUpMobileKey"),
    SetUpMobileKeyFormStart("setUpMobileKeyFormStart"),
    /**
     * These set-up constants put "setup" first in the value regardless of name order.
     * MobileKeySetUpBackButton gives "setupMobileKeyBack", which drops "Button".
     */
    MobileKeyContactServiceSetUp("setupMobileKeyContactService"),
    MobileKeySetUpBackButton("setupMobileKeyBack"),
    MobileKeySetUpContinueButton("setupMobileKeyContinue"),
    MobileKeySetupClose("setupMobileKeyClose"),
    /**
     * OTPNotReceived.value is "otpScreenNoReceiveOTP". The value names the screen, which the
     * constant name leaves out.
     */
    OTPNotReceived("otpScreenNoReceiveOTP"),
    OTPScreenClose("otpScreenClose"),
    OTPFormError("otpFormError"),
    CreatePinFormError("createPinFormError"),
    ConfirmPinFormError("confirmPinFormError"),
    CreatePINClose("createPINClose"),
    SetDifferentPin("setDifferentPin"),
    /**
     * The value here begins with a capital and writes "Popup" where the name writes "PopUp". An
     * exact-match check must use "MobileKeyActivationPopup".
     */
    MobileKeyActivationPopUp("MobileKeyActivationPopup"),
    MobileKeyActivationPopupNext("mobileKeyActivationNext"),
    AlertAndPreferenceNotification("alertAndPreferenceNotification"),
    AreYouSureContinue("areYouSureContinue"),
    AreYouSureCancel("areYouSureCancel"),
    PopupAreYouSure("popupAreYouSure"),
    PopupPushNotification("popupPushNotification"),
    PushNotificationAllowClick("pushNotificationAllowClick"),
    PopUpStaySecure("popupStaySecure"),
    /**
     * The value ends in "Click" rather than "CTA": StaySecureSettingsCTA.value is
     * "staySecureSettingsClick".
     */
    StaySecureSettingsCTA("staySecureSettingsClick"),
    /**
     * The pay-credit-card flow entries share the "payCreditCard" value prefix. DoneCTA and
     * PayAnotherCardCTA in this group carry no such prefix, so they are matched only by their own
     * full strings.
     */
    PayCreditCardFromAccountCTA("payCreditCardFromAccountCTA"),
    PayCreditCardToAccountCTA("payCreditCardToAccountCTA"),
    PayCreditCardBackCTA("payCreditCardBackCTA"),
    PayCreditCardCloseCTA("payCreditCardCloseCTA"),
    PayCreditCardAddCard("payCreditCardAddCard"),
    SwipeToTransferCTA("swipeToTransferCTA"),
    PayCreditCardNotesCTA("payCreditCardNotesCTA"),
    PayCreditCardNotesCloseCTA("payCreditCardNotesCloseCTA"),
    PaymentsTermsAndConditionsCTA("paymentsTermsAndConditionsCTA"),
    PayAnotherCardCTA("payAnotherCardCTA"),
    DoneCTA("doneCTA"),
    PayCreditCardUnsuccessfulOKCTA("payCreditCardUnsuccessfulOKCTA"),
    PopupPayNowPayeesAlert("popupPayNowPayeesAlert"),
    PayNowPayeesAlertProceed("payNowPayeesAlertProceed"),
    PayNowPayeesAlertCancel("payNowPayeesAlertCancel"),
    MgmReferNowBannerCta("mgmReferNowBannerCta"),
    PushNotificationDisabledPopup("pushNotificationDisabledPopup"),
    PushNotificationDisabledPopupSettingsCTA("pushNotificationDisabledPopupSettingsCTA"),
    /**
     * The local-transfer entries mirror the pay-credit-card set with a "localTransfer" prefix,
     * which keeps the two flows apart. For example, DoneCTA gives "doneCTA" while
     * LocalTransferDoneCTA gives "localTransferDoneCTA".
     */
    LocalTransferFromAccountCTA("localTransferFromAccountCTA"),
    LocalTransferToAccountCTA("localTransferToAccountCTA"),
    LocalTransferSwipeToTransferCTA("localTransferSwipeToTransferCTA"),
    LocalTransferCloseCTA("localTransferCloseCTA"),
    LocalTransferNotesCTA("localTransferNotesCTA"),
    LocalTransferCardAddPayee("localTransferCardAddPayee"),
    LocalTransferBackCTA("localTransferBackCTA"),
    LocalTransferNotesCloseCTA("localTransferNotesCloseCTA"),
    LocalTransferDoneCTA("localTransferDoneCTA"),
    LocalTransferUnsuccessfulOKCTA("localTransferUnsuccessfulOKCTA"),
    /**
     * These are error pop-up entries, followed by the three generic pop-up buttons
     * (GenericErrorPopupOkCTA, TryAgainErrorPopupCTA, CancelErrorPopupCTA). The button values
     * carry no pop-up name, so they alone cannot say which pop-up they came from.
     */
    UnableToProcessRequestErrorPopup("unableToProcessRequestErrorPopup"),
    ServiceUnavailableErrorPopup("serviceUnavailableErrorPopup"),
    ServerAlertErrorPopup("serverAlertErrorPopup"),
    PageNotLoadingErrorPopup("pageNotLoadingErrorPopup"),
    AccountSuspendedErrorPopup("accountSuspendedErrorPopup"),
    PinIsLockedErrorPopup("pinIsLockedErrorPopup"),
    SoftTokeAuthFailedErrorPopup("softTokeAuthFailedErrorPopup"),
    GenericErrorPopupOkCTA("genericErrorPopupOkCTA"),
    TryAgainErrorPopupCTA("tryAgainErrorPopupCTA"),
    CancelErrorPopupCTA("cancelErrorPopupCTA"),
    HomeGlanceError("homeGlanceError"),
    ErrorPage("errorPage"),
    CampaignMGMError("campaignMGMError"),
    ContactNumberLinkCTA("contactNumberLinkCTA"),
    AppsFlyerLoginSuccess("appsFlyerLoginSuccess"),
    RegisterClickInAppEvent("registerClickInAppEvent"),
    /**
     * The menu entries share the "menu" value prefix, except InterTransferStart, PaymentScanPay
     * and DailyLimitStart, whose values follow their own names.
     */
    MenuTransferPayment("menuTransferPayment"),
    MenuTransferOwnAccounts("menuTransferOwnAccounts"),
    MenuLocalTransfer("menuLocalTransfer"),
    MenuScPayFPS("menuScPayFPS"),
    InterTransferStart("interTransferStart"),
    PaymentScanPay("paymentScanPay"),
    MenuQRCash("menuQRCash"),
    DailyLimitStart("dailyLimitStart"),
    MenuPaymentClick2Pay("menuPaymentClick2Pay"),
    MenuPaymentPayCC("menuPaymentPayCC"),
    MenuPaymentBills("menuPaymentBills"),
    MenuTransferAliPayHK("menuTransferAliPayHK"),
    MenuTransferOctopus("menuTransferOctopus"),
    Messaging("messaging"),
    PnTHeroTileCTA("pnTHeroTileCTA"),
    PnTQuickActionCTA("pnTQuickActionCTA"),
    LocalTransferCTA("localTransferCTA"),
    TopUpMobileWalletCTA("topUpMobileWalletCTA"),

    ScanAndPayCTA("scanAndPayCTA"),
    AddMoneyCTA("addMoneyCTA"),
    ELaiseeCTA("eLaiseeCTA"),
    AddPayeeCTA("addPayeeCTA"),
    PopupAddPayee("popupAddPayee"),
    AddPayeeOptionsCTA("addPayeeOptionsCTA"),
    AddPayeeLocal("addPayeeLocal"),
    AddPayeeBill("addPayeeBill"),
    /**
     * Several constants share one source line. Only declaration order sets `ordinal` and the order
     * of `entries`, so AddPayeeCancel comes directly before PayAndTransferTabsCTA whatever the
     * line layout.
     */
    AddPayeeCancel("addPayeeCancel"), PayAndTransferTabsCTA("payAndTransferTabsCTA"), PayAndTransferSubTabsCTA("payAndTransferSubTabsCTA"), PnTTabsEntryCTA("pnTTabsEntryCTA"), MyPayeesTab("myPayeesTab"),
    /**
     * These are the pop-up and option entries for the pay and transfer choices. Each option's
     * value is prefixed with its pop-up's topic, for example "scPay" or "payBillAndCC", so options
     * from different pop-ups never share a string.
     */
    PopupSCPay("popupSCPay"),
    SCPayMobileEmailFPSID("scPayMobileEmailFPSID"),
    SCPayBankAccountNumber("scPayBankAccountNumber"),
    SCPayFPSQRCode("scPayFPSQRCode"),
    SCPayCancel("scPayCancel"),
    PopupPayBillAndCreditCards("popupPayBillAndCreditCards"),
    PayBillAndCCPayCC("payBillAndCCPayCC"),
    PayBillAndCCPayBillOtherCC("payBillAndCCPayBillOtherCC"),
    PayBillAndCCCancel("payBillAndCCCancel"),
    PopupTopUpMobileWallet("popupTopUpMobileWallet"),
    TopUpMobileWalletAliPay("topUpMobileWalletAliPay"),
    TopUpMobileWalletOctopusWallet("topUpMobileWalletOctopusWallet"),
    TopUpMobileWalletCancel("topUpMobileWalletCancel"),
    PayeeEntryCTA("payeeEntryCTA"),
    TransactionEntryCTA("transactionEntryCTA"),
    ScheduledEntryCTA("scheduledEntryCTA"),
    DailyLimitMaintenanceSettingCTA("dailyLimitMaintenanceSettingCTA"),
    SCPayRegistrationSettings("scPayRegistrationSettings"),
    AddMoneyManageTabCTA("addMoneyManageTabCTA"),
    ClickToPayCTA("clickToPayCTA"),
    ViewPendingeDDACTA("viewPendingeDDACTA"),
    InvestHeroTileCTA("investHeroTileCTA"),
    /**
     * These investment entries mix plain CTA values with SSO variants. For example,
     * InvestmentProfileCTA gives "investmentProfileCTA" while InvestmentProfileSSOCTA gives
     * "investmentProfileSSOCTA", so the two paths stay separate.
     */
    StructuredInvestmentsCTA("structuredInvestmentsCTA"), FinancialsGoalPlannerCTA("financialsGoalPlannerCTA"), ViewMoreCTA("viewMoreCTA"), FxMembershipCTA("fxMembershipCTA"), InvestmentProfileCTA("investmentProfileCTA"),
    InvestmentProfileSSOCTA("investmentProfileSSOCTA"), InvestmentSimpleProfileSSOCTA("investmentSimpleProfileSSOCTA"), InvestmentProfileTooltipCTA("investmentProfileTooltipCTA"),
    PortfolioSelectorSelectPortfolioCTA("portfolioSelectorSelectPortfolioCTA"),
    PortfolioSelectorCloseCTA("portfolioSelectorCloseCTA"),
    PersonalisedIdeasActionCTA("PersonalisedIdeasActionCTA"),
    InvestmentByOverviewL2BackCTA("investmentByOverviewL2BackCTA"), InvestmentByAllocationL2BackCTA("investmentByAllocationL2BackCTA"),
    InvestmentDiscoverCTA("investmentDiscoverCTA"),
    InsuranceL2BackCTA("insuranceL2BackCTA"), InvestmentError("investmentError"), PortfolioSuccess("portfolioSuccess"), InvestmentL2Error("investmentL2Error"), InvestmentProfileError("investmentProfileError"),
    InsuranceError("insuranceError"), MarketInsightsCTA("marketInsightsCTA"), PortfolioStrengthMiddleCTA("portfolioStrengthMiddleCTA"), PortfolioUpdateCTA("portfolioUpdateCTA"),
    MyPortfolioCTA("myPortfolioCTA"), MyPortfolioSSOCTA("myPortfolioSSOCTA"), UnitTrustSSOCTA("unitTrustSSOCTA"),
    /**
     * LiveFXSSOCTA.value is "livefxSSOCTA", with "fx" lower-cased. InsureSSOInInvestPageCTA.value
     * is "insureSSOCTA", the same string as InsureSSOCTA, so the recorded text cannot tell these
     * two constants apart.
     */
    EquitiesSSOCTA("equitiesSSOCTA"), LiveFXSSOCTA("livefxSSOCTA"), InsureSSOInInvestPageCTA("insureSSOCTA"), MvogSSOCTA("mvogSSOCTA"),
    InvestmentByOverviewL2PageTooltipCTA("investmentByOverviewL2PageTooltipCTA"), InvestmentByAllocationL2PageTooltipCTA("investmentByAllocationL2PageTooltipCTA"),
    InsuranceL2PageNotesCTA("insuranceL2PageNotesCTA"), BottomNavTabs("bottomNavTabs"),
    EmailOtpNotReceivedCTA("emailOtpNotReceivedCTA"),
    ChangeEmailCTA("changeEmailCTA"),
    EmailIncorrectOtpError("emailIncorrectOtpError"),
    EmailOtpCloseCTA("emailOtpCloseCTA"),
    ExpiredEmailOkCTA("expiredEmailOkCTA"),
    UpdateEmailCTA("updateEmailCTA"),
    ProceedWithAtmCardPinCTA("proceedWithAtmCardPinCTA"),
    PreferCardTinCTA("preferCardTinCTA"),

    /**
     * These in-app event entries have values that repeat their names with a lower-case first
     * letter. For example, MbKeyPushSuccess gives "mbKeyPushSuccess".
     */
    MobileKeyRegisterInAppEvents("mobileKeyRegisterInAppEvents"),
    PushRegisterInAppEvents("pushRegisterInAppEvents"),
    PushSkipInAppEvents("pushSkipInAppEvents"),
    MbKeyPushSuccess("mbKeyPushSuccess"),
    MbKeySuccess("mbKeySuccess"),
    WealthNeedsClickSectionItem("wealthNeedsClickSectionItem"),
    WealthNeedsClickViewLibrary("wealthNeedsClickViewLibrary"),
    WealthNeedsArticleClick("wealthNeedsArticleClick"),
    WealthNeedsArticleShare("wealthNeedsArticleShare"),
    WealthNeedsFilterApply("wealthNeedsFilterApply"),
    WealthNeedsFilterReset("wealthNeedsFilterReset"),
    /**
     * The MVOG constants use an upper-case acronym in the name but lower case in the value. For
     * example, MVOGFilterTab gives "mvogFilterTab".
     */
    MVOGMarketCommentary("mvogMarketCommentary"),
    MVOGHouseView("mvogHouseView"),
    MVOGArticleClick("mvogArticleClick"),
    MVOGFilterTab("mvogFilterTab"),
    MVOGArticleShare("mvogArticleShare"),
    MVOGFilterApply("mvogFilterApply"),
    MVOGFilterReset("mvogFilterReset"),
    WealthNeedsArticleDetailShare("wealthNeedsArticleDetailShare"),
    WealthNeedsArticleDetailClose("wealthNeedsArticleDetailClose"),
    WealthNeedsArticleDetailDeeplink("wealthNeedsArticleDetailDeeplink"),
    MVOGArticleDetailShare("mvogArticleDetailShare"),
    MVOGArticleDetailClose("mvogArticleDetailClose"),
    MVOGArticleDetailDeeplink("mvogArticleDetailDeeplink"),
    HouseViewShare("houseViewShare"), HouseViewClose("houseViewClose"),


    /**
     * The statements entries start here. Values distinguish Latest, Past and SpecificAccount
     * screens by prefix, and back-button values name the screen, as with "latestStatementsBackCTA"
     * and "pastStatementsBackCTA".
     */
    LatestStatementsBackCTA("latestStatementsBackCTA"),
    LatestStatementCTA("latestStatementCTA"),
    LatestStatementListCTA("latestStatementListCTA"),
    EStatementSettingsCTA("eStatementSettingsCTA"),
    PastStatementCTA("pastStatementCTA"),
    PastStatementsBackCTA("pastStatementsBackCTA"),
    PastStatementListCTA("pastStatementListCTA"),
    EStatementsUnableToRetrieveErrorPopup("eStatementsUnableToRetrieveErrorPopup"),
    EStatementsTryAgainCTA("eStatementsTryAgainCTA"),
    EStatementsUnableToDownloadErrorPopup("eStatementsUnableToDownloadErrorPopup"),
    SpecificAccountPstStmtBackCTA("specificAccountPstStmtBackCTA"),
    SpecificAccountYearSelectedCTA("specificAccountYearSelectedCTA"),
    DateOfStatementSelectedCTA("dateOfStatementSelectedCTA"),
    SpecificAccountPstStmtManageSubscriptionCTA("specificAccountPstStmtManageSubscriptionCTA"),
    EStatementDownloadScreenListCTA("eStatementDownloadScreenListCTA"),
    EStatementDownloadBackCTA("eStatementDownloadBackCTA"),
    EStatementDownloadStatementCTA("eStatementDownloadStatementCTA"),
    /**
     * The leave-to-web-page pop-up and its two buttons share the "popupLeaveToWebPage" value
     * prefix. The profile-changes pop-up below follows the same pattern.
     */
    PopupLeaveToWebPage("popupLeaveToWebPage"),
    PopupLeaveToWebPageYes("popupLeaveToWebPageYes"),
    PopupLeaveToWebPageCancel("popupLeaveToWebPageCancel"),
    EStatementSettingsBackCTA("eStatementSettingsBackCTA"),
    EmailAddressCTA("emailAddressCTA"),
    SubscriptionTypesCTA("subscriptionTypesCTA"),
    PopupMakeProfileChanges("popupMakeProfileChanges"),
    PopupMakeProfileChangesContinue("popupMakeProfileChangesContinue"),
    PopupMakeProfileChangesCancel("popupMakeProfileChangesCancel"),
    ManageSubscriptionBackCTA("manageSubscriptionBackCTA"),
    ManageSubscriptionListCTA("manageSubscriptionListCTA"),
    ChangeSubscriptionBackCTA("changeSubscriptionBackCTA"),
    EStatementCTA("eStatementCTA"),
    PaperStatementCTA("paperStatementCTA"),
    ChangeSubscriptionCTA("changeSubscriptionCTA"),
    ViewStatementsCTA("viewStatementsCTA"),
    ChangeSubmittedDoneCTA("changeSubmittedDoneCTA"),

    /**
     * Each value here is the constant name with its first letter lower-cased. For example,
     * AppsFlyerEStatementView gives "appsFlyerEStatementView".
     */
    AppsFlyerMenuEStatement("appsFlyerMenuEStatement"),
    AppsFlyerEStatementView("appsFlyerEStatementView"),
    AppsFlyerEAdvicesView("appsFlyerEAdvicesView"),
    AppsFlyerEStatementSubscribe("appsFlyerEStatementSubscribe"),
    AppsFlyerEStatementChange("appsFlyerEStatementChange"),

    AppsFlyerSettingsNotifications("appsFlyerSettingsNotifications"),
    AppsFlyerNotificationsToggleOn("appsFlyerNotificationsToggleOn"),
    AppsFlyerMenuServices("appsFlyerMenuServices"),
    AppsFlyerETicketingAndEAppointment("appsFlyerETicketingAndEAppointment"),
    /**
     * The two CommonWebView values keep a leading capital, unlike the lower-camel entries on
     * either side.
     */
    CommonWebViewCloseCTA("CommonWebViewCloseCTA"),
    CommonWebViewShareCTA("CommonWebViewShareCTA"),
    AppsFlyerInsuranceStart("appsFlyerInsuranceStart"),
    AppsFlyerMobilecasaFormStart("appsFlyerMobilecasaFormStart"),

    MobileKeyRegisterUnSuccessTryAgainCTA("mobileKeyRegisterUnSuccessTryAgainCTA"),

    ExpiredSMSOtpOkCTA("expiredSMSOtpOkCTA"),
    AlertAndPreferenceNotificationSkipNowCta("alertAndPreferenceNotificationSkipNowCta"),

    QuestionCTA("questionCTA"),

    /**
     * The home entries start here. View and CTA constants come in pairs whose values differ only
     * in the last word, for example "homeBannerView" and "homeBannerCTA".
     */
    HomeBannerCTA("homeBannerCTA"),
    HomeBannerView("homeBannerView"),
    DiscoverBannerView("discoverBannerView"),
    DiscoverOurSolutionsCTA("discoverOurSolutionsCTA"),
    GhostTileCTA("ghostTileCTA"), GhostTileOnCreditCTA("ghostTileOnCreditCTA"), ProductsEntryCTA("productsEntryCTA"), HomeQuickActionCTA("homeQuickActionCTA"),

    HoldingsQuickActionBannerView("holdingsQuickActionBannerView"),

    HoldingsQuickActionBannerCTA("holdingsQuickActionBannerCTA"),

    HomeSubCategoriesQuickActionCTA("homeSubCategoriesQuickActionCTA"),

    HomeCasaGhostTileBannerView("homeCasaGhostTileBannerView"),

    HomeCasaGhostTileBannerCTA("homeCasaGhostTileBannerCTA"),

    HomeCcGhostTileBannerView("homeCcGhostTileBannerView"),

    HomeCcGhostTileBannerCTA("homeCcGhostTileBannerCTA"),

    HomeGlancesQuickActionBannerView("homeGlacesQuickActionBannerView"),

    HomeGlancesQuickActionBannerCTA("homeGlancesQuickActionBannerCTA"),

    HomeQuickActionsBannerView("homeQuickActionsBannerView"),

    HomeQuickActionsBannerCTA("homeQuickActionsBannerCTA"),

    HomeMiddleCategoryTileCTA("homeMiddleCategoryTileCTA"),

    InvestmentsAndDepositsTooltip("investmentsAndDepositsTooltip"),

    TotalAssetsTooltipCTA("totalAssetsTooltipCTA"),

    /**
     * The value drops the "Investments" part of the name: InvestmentsTotalAssetsTooltipOkCTA.value
     * is "totalAssetsTooltipOkCTA".
     */
    InvestmentsTotalAssetsTooltipOkCTA("totalAssetsTooltipOkCTA"),

    InsurancePortfolioSSOCTA("insurancePortfolioSSOCTA"),

    /**
     * This shares the value "insureSSOCTA" with InsureSSOInInvestPageCTA. A value search such as
     * entries.first { it.value == "insureSSOCTA" } returns InsureSSOInInvestPageCTA, because it is
     * declared first.
     */
    InsureSSOCTA("insureSSOCTA"),

    InvestmentByOverviewCTA("investmentByOverviewCTA"),

    InvestmentByAllocationCTA("investmentByAllocationCTA"),

    InvestNBA("investNBA"),

    PortfolioSelectorCTA("portfolioSelectorCTA"),
    /**
     * The account-details entries share the "accountDetails" value prefix. Reveal and hide taps
     * are separate constants, so a toggle records a different value for each direction.
     */
    AccountDetailsBackCTA("accountDetailsBackCTA"), AccountDetailsTapToRevealCTA("accountDetailsTapToRevealCTA"),
    AccountDetailsTapToHideCTA("accountDetailsTapToHideCTA"), AccountDetailsCopyCTA("accountDetailsCopyCTA"),
    AccountDetailsViewAvailableCTA("accountDetailsViewAvailableCTA"), AccountDetailsViewCurrentCTA("accountDetailsViewCurrentCTA"), AccountDetailsViewDueCTA("accountDetailsViewDueCTA"),
    AccountDetailsTransactionEntryCTA("accountDetailsTransactionEntryCTA"), AccountDetailsTransactionQuickLinkCTA("accountDetailsTransactionQuickLinkCTA"), AccountDetailsInsightsEntryCTA("accountDetailsInsightsEntryCTA"), AccountDetailsInsightsEntryCloseCTA("accountDetailsInsightsEntryCloseCTA"),
    AccountDetailsManageTabListCTA("accountDetailsManageTabListCTA"), AccountDetailsInstallmentOptionsCTA("accountDetailsInstallmentOptionsCTA"), AccountDetailsQuickActionCTA("accountDetailsQuickActionCTA"), AccountDetailsTabCTA("accountDetailsTabCTA"),

    GetCashInAppEvent("getCashInAppEvent"),

    SplitBillInAppEvent("splitBillInAppEvent"),
    AppsFlyerSplitBillsHome("appsFlyerSplitBillsHome"),
    AppsFlyerSplitBillsTransactions("appsFlyerSplitBillsTransactions"),
    ServicesActionCTA("servicesActionCTA"),
    ServicesMgmEntryCTA("servicesMgmEntryCTA"),
    SettingsActionCTA("settingsActionCTA"),
    SettingsAndConfigurationBackCTA("settingsAndConfigurationBackCTA"),

    InstallmentSectionNotLoadingFormError("installmentSectionNotLoadingFormError"),

    ScheduledGiroSectionNotLoadingFormError("scheduledGiroSectionNotLoadingFormError"),

    StrengthViewActionCTA("strengthViewActionCTA"),

    FundAccountRegisterPaynowCTA("fundAccountRegisterPaynowCTA"),

    FundAccountDoneCTA("fundAccountDoneCTA"), FundAccountCopyCTA("fundAccountCopyCTA"),

    ClickToFundAccountCTA("clickToFundAccountCTA"),

    CloseScreenCTA("closeScreenCTA"),
    McyDebitCardPropositionApplyNowCTA("mcyDebitCardPropositionApplyNowCTA"),
    McyDebitCardSelectionItemCTA("mcyDebitCardSelectionItemCTA"),
    MgmScreen("mgmScreen"),
    CloseCTA("closeCTA"),
    TabsCTA("tabsCTA"),
    ActionsCTA("actionsCTA"),
    ManageAlertsCTA("manageAlertsCTA"),
    /**
     * The delete-notifications pop-up and its two buttons are declared on one line. Their values
     * keep the pop-up prefix for the pop-up and "deleteNotifications" for the buttons.
     */
    PopupDeleteNotifications("popupDeleteNotifications"), DeleteNotificationsDelete("deleteNotificationsDelete"), DeleteNotificationsCancel("deleteNotificationsCancel"),
    DisablePushNotificationCTA("disablePushNotificationCTA"),
    PopupNotificationAlert("popupNotificationAlert"), NotificationAlertYes("notificationAlertYes"), NotificationAlertNo("notificationAlertNo"), BottomActionsCTA("bottomActionsCTA"), ServicesOpenScMobileLinkCTA("servicesOpenScMobileLinkCTA"),
    PrivacyModeCTA("privacyModeCTA"),
    /**
     * The last constant ends with a trailing comma. Kotlin allows this, so a new entry can be
     * added after it without editing this line.
     */
    HKUobLandingReadyStartCTA("hkUobLandingReadyStartCTA"),


    /**
     * The semicolon closes the entry list. Kotlin needs it before any member that is later added
     * to the body, such as a companion lookup by `value`. Appending new constants just above it
     * keeps the ordinals of all existing constants unchanged.
     */
    ;
}

/*
 * Analytics screen keys: each constant carries the string sent for it (lower camel case of the
 * constant, as the app's other AppKey enum has it).
 */
package com.sc.analytics.analyticsEnum

enum class AppKey(val value: String) {
    Home("home"),
    CyroRiaLanding("cyroRiaLanding"),
    CyroRiaProductInformation("cyroRiaProductInformation"),
    McyDebitCardSelectionScreen("mcyDebitCardSelectionScreen"),
    AuthResultErrorScreen("authResultErrorScreen"),
    AuthResultSuccessPage("authResultSuccessPage"),
    McyDebitCardPropositionScreen("mcyDebitCardPropositionScreen"),
    Invest("invest"),
    MobileKeyActivationUnSuccess("mobileKeyActivationUnSuccess"),
    OTPScreen("otpScreen"),
    ExpiredOTPScreen("expiredOTPScreen"),
    loginFragment("loginFragment"),
    PreLogin("preLogin"),
    SetUpMobileKey("setUpMobileKey"),
    PinCode("pinCode"),
    ConfirmPinCode("confirmPinCode"),
    MobileKeyRegistrationIntro("mobileKeyRegistrationIntro"),
    MobileKeyRegistrationSuccess("mobileKeyRegistrationSuccess"),
    NoEmailAddress("noEmailAddress"),
    UpdateEmailAddress("updateEmailAddress"),
    EmailOtpScreen("emailOtpScreen"),
    EmailOtpExpired("emailOtpExpired"),
    HighRiskTransactionPinCodeVerify("highRiskTransactionPinCodeVerify"),
    HighRiskTransactionEnterChallengePin("highRiskTransactionEnterChallengePin"),
    SettingsAndConfiguration("settingsAndConfiguration"),
    InvestmentByAllocationL2Error("investmentByAllocationL2Error"),
    InvestmentByOverviewL2Error("investmentByOverviewL2Error"),
    MgmScreen("mgmScreen"),
    MVOGListScreen("mvogListScreen"),
    WealthNeedsListScreen("wealthNeedsListScreen"),
    CyroRiaCategoryList("cyroRiaCategoryList"),
    HouseViewMobile("houseViewMobile"),
    PayAndTransferLandingScreen("payAndTransferLandingScreen"),
    ManageSubscriptionScreen("manageSubscriptionScreen"),
    EStatementsChangeSubscription("eStatementsChangeSubscription"),
    EStatementsChangeSubmitted("eStatementsChangeSubmitted"),
    EStatementsSettingsScreen("eStatementsSettingsScreen"),
    AlertPreferenceNotification("alertPreferenceNotification"),
    OverviewDetails("overviewDetails"),
    AllocationDetails("allocationDetails"),
    InsuranceDetails("insuranceDetails")
}

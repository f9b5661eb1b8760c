/*
 * Entry points reported to the CS2i web view as its mobileEntryPoint parameter (one per place in
 * the app that opens it).
 */
package com.sc.feature_webview.ui.cs2lweb

enum class Cs2iEntryPointsInfo(val value: String) {
    IC2HomeBanner_SplitYourBills("IC2HomeBanner_SplitYourBills"),
    IC2DiscoverLoans_ProductLinkApplyNow("IC2DiscoverLoans_ProductLinkApplyNow"),
    IC2Discover_Banner("IC2Discover_Banner"),
    IC2AccountDetail_QuickActionSplitYourBills("IC2AccountDetail_QuickActionSplitYourBills")
}

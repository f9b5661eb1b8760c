/*
 * Entry points reported to the DAC web view as its mobileEntryPoint parameter (one per place in
 * the app that opens it).
 */
package com.sc.feature_webview.util

enum class DacEntryPointsInfo(val value: String) {
    HomeTopBanner("HomeTopBanner"),
    DiscoverLoans("DiscoverLoans"),
    DiscoverBanner("DiscoverBanner"),
    CardDetailsQuickLinks("CardDetailsQuickLinks")
}

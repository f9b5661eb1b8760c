/*
 * Quick-link entry points sent with analytics; EntryPointResolver appends a campaign key to the
 * value. The values follow the names, in the form AnalyticsBannerPlacement uses.
 */
package com.sc.analytics.model

enum class AnalyticsEntryPointsInfo(val value: String) {
    HK_DAC_HOME_BORROW_QUICK_LINK("hk-dac-home-borrow-quick-link"),
    HK_WEALTH_QUICK_LINK("hk-wealth-quick-link"),
    HK_IC2_HOME_SPLIT_YOUR_BILLS_QUICK_LINK("hk-ic2-home-split-your-bills-quick-link")
}

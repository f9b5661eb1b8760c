/*
 * Names of home-screen widgets, sent as the product name of widget events.
 */
package com.sc.analytics.model

enum class AnalyticsWidgetProductName(val value: String) {
    HK_MASTHEAD("hk-masthead"),
    HK_QUICK_TOOLS("hk-quick-tools"),
    HK_DAC_QUICK_TOOLS("hk-dac-quick-tools"),
    HK_IC2_QUICK_TOOLS("hk-ic2-quick-tools"),
    HK_IC("hk-ic"),
    HK_PROMOTIONS("hk-promotions")
}

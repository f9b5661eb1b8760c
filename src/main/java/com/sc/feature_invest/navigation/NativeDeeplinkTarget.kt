/*
 * The native targets that an invest search deep link names in its query parameter, each by its
 * pid (InvestCallOutsideCommunicateBridgeImpl.onSearch).
 */
package com.sc.feature_invest.navigation

enum class NativeDeeplinkTarget(val pid: String) {
    INSURE("insure"),
    OMF("omf"),
    LIVE_FX("live_fx"),
    CIP("cip"),
    SIMPLE_PORTFOLIO("simple_portfolio"),
    EQUITY("equity"),
    CONTACT_US("contact_us"),
}

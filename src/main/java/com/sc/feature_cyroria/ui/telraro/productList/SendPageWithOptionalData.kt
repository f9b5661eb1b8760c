/*
 * The analytics form the product solutions list's taps call: their data maps may hold a missing
 * value (a category without a code), and only the values present go out, as StandardAnalytics'
 * trackEvent sends such a map.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import com.sc.analytics.StandardAnalytics

internal fun StandardAnalytics.sendPageWithData(operation: String, customParams: MutableMap<String, String?>) =
    trackEvent(operation, customParams)

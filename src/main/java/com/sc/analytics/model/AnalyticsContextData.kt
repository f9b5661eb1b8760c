/*
 * Holds analytics context values in two groups: per-navigation values cleared by
 * resetAnalyticsContextTempData, and user-level values copied from AnalyticsGlobal by
 * syncAnalyticsGlobal.
 */
package com.sc.analytics.model

import java.util.Locale

class AnalyticsContextData {
    var isfrom: String? = null
    var appid: String? = null
    var entrypoint: String? = null
    var intcid: String? = null
    var cid: String? = null
    var ecid: String? = null
    var lang: String? = null
    var hier: String? = null
    var env: String? = null
    var customeranalyticsid: String? = null
    var platform: String? = null
    var cusseg: String? = null
    var productholdings: String? = null
    var usertype: String? = null
    var searchParams: String? = null
    var fields: ArrayList<ContextField> = ArrayList()

    /**
     * Clears only the navigation-specific values; user-level values and the fields list are kept.
     */
    fun resetAnalyticsContextTempData() {
        entrypoint = null
        isfrom = null
        intcid = null
        cid = null
        searchParams = null
    }

    /**
     * A null global sets every synced property to null. Segment, user type and hierarchy are
     * lower-cased with Locale.ROOT, so the result does not depend on the device locale.
     */
    fun syncAnalyticsGlobal(global: AnalyticsGlobal?) {
        customeranalyticsid = global?.userId
        lang = global?.language
        platform = global?.platForm
        appid = global?.appId
        ecid = global?.ecid
        cusseg = global?.customerSegment?.lowercase(Locale.ROOT)
        productholdings = global?.productHoldings
        usertype = global?.userType?.lowercase(Locale.ROOT)
        hier = global?.contentHierarchy?.lowercase(Locale.ROOT)
    }
}

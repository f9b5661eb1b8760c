/*
 * Mutable analytics context model whose fields start either null or at one of two looked-up
 * default values.
 */
package com.sc.analytics.model

import crypto.StringLookup

class AnalyticsContext {
    var platform: String? = StringLookup.get(10335)
    var buildDetails: String? = null
    var libDetails: String? = null
    /**
     * Declared with val, so pageType always keeps its looked-up default.
     */
    val pageType: String? = StringLookup.get(10335)
    var ecid: String? = StringLookup.get(10335)
    var language: String? = null
    var country: String? = null
    var segment: String? = null
    var icmProfileId: String? = null
    var customerSegment: String? = StringLookup.get(10336)
    var productHoldings: String? = StringLookup.get(10336)
    var userProductType: String? = StringLookup.get(10336)
    var contentHierarchy: String? = StringLookup.get(10336)
}

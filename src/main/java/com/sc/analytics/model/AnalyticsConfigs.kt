/*
 * Mutable holder for analytics settings; the exclusion list defaults to empty, never null.
 */
package com.sc.analytics.model

class AnalyticsConfigs {
    var context: AnalyticsContext? = null
    var events: EventContent? = null
    var pages: ArrayList<PageConfig>? = null
    var campaignExclusionList: List<String> = emptyList()
}

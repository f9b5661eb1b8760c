/*
 * Mutable analytics state: pages keyed by app key, a base page config, an optional context and a
 * campaign exclusion list.
 */
package analytics.config

import com.sc.analytics.model.AnalyticsContext
import com.sc.analytics.model.PageConfig

class AnalyticsState {
    var pagesByKey: LinkedHashMap<String, PageConfig> = LinkedHashMap()
    var pageConfig: PageConfig = PageConfig()
    var context: AnalyticsContext? = null
    var campaignExclusionList: List<String> = emptyList()
}

/*
 * Applies downloaded configs to the tracker's page config holder. It sets context, events and
 * exclusion list, then registers pages by app key, then builds a new global object and event
 * listener.
 */
package analytics.config

import analytics.AnalyticsProperties
import analytics.ConfigsListener
import android.content.Context
import android.text.TextUtils
import com.sc.analytics.model.AnalyticsConfigs
import com.sc.analytics.model.AnalyticsGlobal

class AnalyticsConfigCallback(
    private val analyticsHolder: PageTracker,
    private val context: Context
) : ConfigsListener {

    override fun onConfigs(configs: AnalyticsConfigs?) {
        // A null config leaves all existing state untouched.
        if (configs == null) return

        val pageConfigs = analyticsHolder.pageConfigHolder.apply {
            this.context = configs.context
            this.pageConfig.events = configs.events
            this.campaignExclusionList = configs.campaignExclusionList
        }

        // Pages with an empty or null app key are skipped; a repeated key overwrites the earlier
        // page.
        configs.pages?.forEach { pageConfig ->
            if (!TextUtils.isEmpty(pageConfig.appKey)) {
                pageConfigs.pagesByKey[pageConfig.appKey!!] = pageConfig
            }
        }

        // Runs after the context is stored, because the global object is built from it.
        analyticsHolder.apply {
            analyticsGlobal = AnalyticsGlobal(pageConfigHolder.context)
            analyticsEventService.listener = AnalyticsProperties(context)
        }
    }
}

/*
 * Single-method callback receiving analytics configs, which may be null.
 */
package analytics

import com.sc.analytics.model.AnalyticsConfigs

fun interface ConfigsListener {
    fun onConfigs(configs: AnalyticsConfigs?)
}

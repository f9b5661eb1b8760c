/*
 * The custom parameters of an analytics page (StandardAnalytics.sendPageWithData): one key with
 * its value.
 */
package tracking

object AnalyticsParams {
    fun of(key: String, value: String): Map<String, String> = mapOf(key to value)
}

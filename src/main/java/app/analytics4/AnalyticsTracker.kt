/*
 * Two helpers that send one analytics page through the shared StandardAnalytics instance. Each
 * adds a single field, fires the page-loaded event and then sends the page under analyticsId,
 * always in that order. The second helper first passes appKey to trackScreen.
 */
package app.analytics4

import com.sc.analytics.StandardAnalytics

/**
 * Adds a single analytics field and sends the page for [analyticsId].
 *
 * @param analyticsId  The id the page is sent under.
 * @param code         The field code.
 * @param field        The field value.
 * @param desc         The field description.
 */
fun trackEvent(
    analyticsId: String,
    code: String,
    field: String,
    desc: String,
) {
    val analytics = StandardAnalytics.getInstance()
    analytics.addAnalyticsField(code, field, desc)
    // Page loaded is fired only after the field has been added, and the page is sent last.
    analytics.firePageLoaded()
    analytics.sendPage(analyticsId)
}

/**
 * Like [trackEvent], but first passes [appKey] to [StandardAnalytics.trackScreen].
 *
 * @param appKey       The key passed to [StandardAnalytics.trackScreen].
 * @param analyticsId  The id the page is sent under.
 * @param code         The field code.
 * @param field        The field value.
 * @param desc         The field description.
 */
fun trackEventWithAppKey(
    appKey: String,
    analyticsId: String,
    code: String,
    field: String,
    desc: String,
) {
    val analytics = StandardAnalytics.getInstance()
    // This call is the only step that differs from trackEvent, and it runs before the field is
    // added.
    analytics.trackScreen(appKey)
    analytics.addAnalyticsField(code, field, desc)
    analytics.firePageLoaded()
    analytics.sendPage(analyticsId)
}

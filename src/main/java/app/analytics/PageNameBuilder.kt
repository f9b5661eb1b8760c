/*
 * Builds the page name by joining nine values with colons: country, language and platForm come
 * from the inherited analyticsGlobal, then segment, product category, subcategory, product name,
 * form name and screen name come from currentPageState.
 */
package app.analytics

import analytics.config.PageTracker
import com.sc.analytics.model.AnalyticsGlobal
import com.sc.analytics.model.PageState

class PageNameBuilder : PageTracker() {
    override val pageName: String get() {
        // Each slot is appended with whatever normalizeValue returns, even when analyticsGlobal or
        // currentPageState is null, so all nine slots are always present in this fixed order.
        return StringBuffer()
            .append(normalizeValue(analyticsGlobal?.country))
            .append(":")
            .append(normalizeValue(analyticsGlobal?.language))
            .append(":")
            .append(normalizeValue(analyticsGlobal?.platForm))
            .append(":")
            .append(normalizeValue(currentPageState?.segment))
            .append(":")
            .append(normalizeValue(currentPageState?.productCategory))
            .append(":")
            .append(normalizeValue(currentPageState?.productSubcategory))
            .append(":")
            .append(normalizeValue(currentPageState?.productName))
            .append(":")
            .append(normalizeValue(currentPageState?.formName))
            .append(":")
            .append(normalizeValue(currentPageState?.screenName))
            .toString()
    }
}

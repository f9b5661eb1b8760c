/*
 * Sends analytics for two invest sections and joins category names into one string. trackSection
 * records a screen, then a navigation page event tagged with the current customer segment. It does
 * this only for the MVOG and wealth-needs sections; any other section sends nothing.
 */
package analytics.section

import app.filter.ui.WealthStateHolder
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_utils.hasContent
import com.sc.invest.adobe.InvestSection
import unnamed.OperationAnalyticsID

object SectionAnalyticsHelper {
    fun trackSection(standardAnalytics: StandardAnalytics, section: String) {
        if (section == InvestSection.MVOG.key) {
            standardAnalytics.trackScreen(AppKey.MVOGListScreen.value)
            standardAnalytics.sendPageWithData(OperationAnalyticsID.navigation.value, mutableMapOf("customerSegment" to WealthStateHolder.segmentCode))
        } else if (section == InvestSection.WEALTH_NEEDS.key) {
            standardAnalytics.trackScreen(AppKey.WealthNeedsListScreen.value)
            standardAnalytics.sendPageWithData(OperationAnalyticsID.navigation.value, mutableMapOf("customerSegment" to WealthStateHolder.segmentCode))

        }
    }

    fun joinCategories(categories: List<String>): String {
        var categoryJoined = ""
        // Each name gets a trailing colon, so ["a","b"] builds "a:b:", and the last colon is then
        // dropped to give "a:b"; an empty list yields an empty string.
        categories.forEach { categoryJoined += "$it:" }
        return if (categoryJoined.hasContent()) categoryJoined.dropLast(1) else categoryJoined
    }
}

/*
 * The my-insights screen's actions: the filter menu opened on a box, a box selected, a retry of a
 * box's inbox, and the web view's first report that its page has loaded.
 */
package contract

import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import mvi.UiAction

data class OpenFilterMenu(val box: InsightsBoxEnum) : UiAction

data class SelectFilter(val box: InsightsBoxEnum) : UiAction

data class RetryLoad(val box: InsightsBoxEnum) : UiAction

object WebViewLoaded : UiAction

/*
 * Sets up the insight details screen by building an events handler from the injected spend
 * analysis holder, navigation actions, deep link handler and activity provider. All of this wiring
 * happens once, in the constructor. The deep link handler is the only constructor argument exposed
 * as a property.
 */
package insights

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shell.DeepLinkHandler
import com.sc.core_utils.ActivityProvider
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.insightdetails.InsightDetailsMoneyThorEventsHandlerImpl
import data.insights.InsightsHolder
import data.insights.SpendAnalysisHolder
import html.content.HtmlContent
import kotlinx.coroutines.flow.MutableStateFlow

class InsightDetailsViewModel2(
    @Suppress("unused") invokeCustomServiceUseCase: InsightsHolder,
    moneyThorEventsReportUseCase: SpendAnalysisHolder,
    innerNavigationActions: InsightsInnerNavigationActions,
    val deeplinkDispatcher: DeepLinkHandler,
    activityProvider: ActivityProvider,
) : ViewModel() {

    init {
        // The initial HTML content state is created here but not kept.
        MutableStateFlow<HtmlContent?>(HtmlContent.HtmlFailed)
        // Because the handler is given viewModelScope, any coroutine it launches there is
        // cancelled when this view model is cleared.
        InsightDetailsMoneyThorEventsHandlerImpl(
            scope = viewModelScope,
            spendAnalysisHolder = moneyThorEventsReportUseCase,
            actions = innerNavigationActions,
            deeplinkHandler = deeplinkDispatcher,
            activityProvider = activityProvider
        )
    }

}

/*
 * The insight details' events handler in the names InsightDetailsViewModel2 builds it with
 * (scope, spendAnalysisHolder, actions, deeplinkHandler, activityProvider): the spend-analysis
 * holder is the handler's repository, the inner navigation actions its navigation and the deep-link
 * handler its link handler. A function beside its caller, since a second constructor (or a function
 * beside the class) would take the same types as the declared one and make its positional callers
 * ambiguous.
 */
package insights

import app.shell.DeepLinkHandler
import com.sc.core_utils.ActivityProvider
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.insightdetails.InsightDetailsMoneyThorEventsHandlerImpl as DeclaredHandler
import data.insights.SpendAnalysisHolder
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun InsightDetailsMoneyThorEventsHandlerImpl(
    scope: CoroutineScope,
    spendAnalysisHolder: SpendAnalysisHolder,
    actions: InsightsInnerNavigationActions,
    deeplinkHandler: DeepLinkHandler,
    activityProvider: ActivityProvider,
) = DeclaredHandler(
    scope = scope,
    repository = spendAnalysisHolder,
    navigation = actions,
    linkHandler = deeplinkHandler,
    activityProvider = activityProvider,
)

/*
 * Implements the router calls that leave the insights feature. Each override hands
 * NavigationDispatcher a lambda that builds a deeplink with the held context and passes it to the
 * route controller's p call. Find-more pages take a looked-up title paired with the caller's URL,
 * insight details carry the key, and spend analysis takes no arguments.
 */
package com.sc.feature_insights.navigation

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.deeplink3.FindMoreDeeplink
import app.deeplink3.InsightDetailsDeeplink
import app.deeplink3.SpendAnalysisDeeplink
import app.di4.KoinAware
import app.flow.MutableStateFlows
import app.json.Gson2
import app.navigation.NavigationDispatcher
import app.ui.callbacks.ConfirmationListener
import com.sc.core_model.entities.FetchCustomState
import crypto.StringLookup
import data.insights.InsightsHolder

@StabilityInferred(parameters = 0)
class InsightsRouterImpl (
    private val  context: Context,
    private val  navigator: NavigationDispatcher,
    insightsHolder: InsightsHolder,
    gson : Gson2):
        ConfirmationListener
        ,KoinAware {
    init {
        // The created flows are not kept.
        MutableStateFlows.create(null)
        MutableStateFlows.create(FetchCustomState.Init)

    }
    override fun goToInsightsFindMore(url: String) {
        // Unlike gotoFindMore in the inner actions, the URL goes into FindMoreDeeplink as given,
        // with no Base64 step, and the title comes from a different lookup id.
        val title = StringLookup.get(45773)
        navigator.dispatch { routeController ->
            routeController.p(
                FindMoreDeeplink(title, url).build(context)
            )

        }
    }

    override fun goToInsightsDetail(insightKey: String) {
        navigator.dispatch { routeController ->
            routeController.p(
                InsightDetailsDeeplink(insightKey).build(context)

            )
        }

    }

    override fun goToSpendAnalysis() {
        navigator.dispatch { routeController ->
            routeController.p(
                SpendAnalysisDeeplink.build(context)

            )
        }
    }

}

/*
 * Implements the router calls that leave the insights feature. Each override hands
 * NavigationDispatcher a lambda that builds a deeplink with the held context and navigates the
 * route controller to it. Find-more pages take a looked-up title paired with the caller's URL,
 * insight details carry the key, and spend analysis takes no arguments. They are
 * ConfirmationListener's members: onConfirm(url) the find-more page and onCancel(insightKey) the
 * insight's details (as InsightHandler names their parameters), onClosed the spend analysis (the
 * account details' insights entry calls it).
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
    override fun onConfirm(url: String) {
        // Unlike gotoFindMore in the inner actions, the URL goes into FindMoreDeeplink as given,
        // with no Base64 step, and the title comes from a different lookup id.
        val title = StringLookup.get(45773)
        navigator.dispatch { routeController ->
            routeController.navigate(
                FindMoreDeeplink(title, url).buildUri(context)
            )

        }
    }

    override fun onCancel(insightKey: String) {
        navigator.dispatch { routeController ->
            routeController.navigate(
                InsightDetailsDeeplink(insightKey).buildUri(context)

            )
        }

    }

    override fun onClosed() {
        navigator.dispatch { routeController ->
            routeController.navigate(
                SpendAnalysisDeeplink.buildUri(context)

            )
        }
    }

}

/*
 * Turns insights screen events into navigation requests: each method hands NavigationDispatcher a
 * lambda that receives a route controller. That lambda either follows a navigation action by
 * resource id with an optional argument bundle through o, or builds a deeplink with the held
 * context and passes it to p, or to q when options are attached. Bundle keys and some titles are
 * fetched from StringLookup by numeric id, not written as literals.
 */
package com.sc.feature_insights.navigation

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.internal.StabilityInferred
import app.bundle.BundleFactory.bundleOf
import app.deeplink3.BudgetSettingDeeplink
import app.deeplink3.InsightDetailsDeeplink
import app.deeplink3.MyInsightsDeeplink
import androidx.navigation.navOptions
import app.deeplink.Deeplink
import app.navigation.NavigationDispatcher
import com.sc.feature_insights.R
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import crypto.StringLookup
import navigation.InsightsRoutes

@StabilityInferred(parameters = 0)

class InsightsInnerNavigationActions(
    private val context: Context,
    private val navigator: NavigationDispatcher
    ) {

    /**
     * Follows the get-started action with no argument bundle and null as the third argument.
     */
    fun goToBudgetGetStartScreen(){
        navigator.dispatch { routeController ->
            routeController.navigate(R.id.action_insights_to_budgetGetStarted, null, null)

        }
    }

    /**
     * BudgetSettingDeeplink is built as an object with no parameters, unlike the insight-details
     * deeplink, which carries the key.
     */
    fun goToBudgetSettingScreen(){
        navigator.dispatch { routeController ->
            routeController.navigate(
                Uri.parse(BudgetSettingDeeplink.build(context))

            )
        }
    }

   /**
    * The key is set on the deeplink before it is built with the context, so it travels inside the
    * built deeplink.
    */
   fun goToInsightDetailsScreen(insightKey: String){
       navigator.dispatch { routeController ->
           routeController.navigate(
               Uri.parse(InsightDetailsDeeplink(insightKey).build(context))

           )
       }
   }

    fun goToMyInsightsScreen(){
        // isSingleTop is a local constant set to true, so the popUpTo options branch is the one
        // always taken and q always receives non-null options.
        val isSingleTop = true
        navigator.dispatch { routeController ->
            val navOptions = if (isSingleTop) {
                navOptions {
                    // Requests a pop up to the insights destination with inclusive set; these
                    // options go to q together with the built MyInsights deeplink.
                    popUpTo(com.sc.feature_insights.R.id.insights) {
                        inclusive = true
                    }
                }
            } else {
                null
            }
            routeController.navigate(
                Uri.parse(MyInsightsDeeplink.build(context))
                , navOptions
            )
        }
    }

    /**
     * Six values are paired into one bundle under looked-up keys; accountsFilterState is nullable
     * and goes in like the others, with no null check here.
     */
    fun goToTransactionListScreen(
        date: String,
        category: String,
        categoryLabel: String,
        transactionType: String,
        accountsFilterState : AccountsFilterState?,
        lostOrStolenNoticeMessage: String
    ) {
        navigator.dispatch { routeController ->
            routeController.navigate(
                R.id.action_insights_to_transactionList,
                bundleOf(
                    StringLookup.get(11541) to date,
                    StringLookup.get(11542) to category,
                    StringLookup.get(11543) to categoryLabel,
                    StringLookup.get(11544) to transactionType,
                    StringLookup.get(11545) to accountsFilterState,
                    StringLookup.get(11546) to lostOrStolenNoticeMessage,

                    ),
                null
            )
        }
    }

    fun gotoFindMore(url: String){
        // The title is resolved once, before dispatch and outside the lambda, from a fixed lookup
        // id.
        val title = StringLookup.get(16924)
        navigator.dispatch { routeController ->
            routeController.navigate(
                com.sc.feature_insights.R.id.action_insightDetails_to_findMore,
                bundleOf(
                    StringLookup.get(27870) to title,
                    StringLookup.get(27872) to Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP) ,
                ),
                null
            )
        }

    }

    /**
     * Generic entry for any Deeplink: it is built with the held context inside the dispatched
     * lambda and opened through p, the same path the fixed-deeplink methods use.
     */
    fun navigate(route: InsightsRoutes) = navigationWithDeepLink(route.deeplink)

    fun onNavigateBack() = popBackStack()

    fun navigationWithDeepLink(innerDeepLink: Deeplink) {
        navigator.dispatch { routeController ->
            routeController.navigate(
                Uri.parse(innerDeepLink.build(context))
            )
        }
    }
    /**
     * Calls x on the route controller with no arguments; this class keeps no back-stack state of
     * its own.
     */
    fun popBackStack(){
        navigator.dispatch { routeController ->
            routeController.popBackStack()
        }
    }

}

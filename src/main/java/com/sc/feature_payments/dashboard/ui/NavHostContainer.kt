/*
 * Hosts the payments flow in an animated navigation graph. A remembered nav controller is wrapped
 * in a PaymentsDestination and published through LocalNavigator so screens in the graph can reach
 * it. The graph holds the dashboard screen and an animated transaction detail screen.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.sc.core_model.entities.TransferFrequency
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.navigation.LocalNavigator
import com.sc.feature_payments.navigation.animationComposable
import crypto.StringLookup
import payments.navigation.PaymentsDestination

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@NoCoverageGenerated
@Composable
fun NavHostContainer(tabAffinity: String?, frequency: TransferFrequency) {
    val navController = rememberAnimatedNavController()
    val dashboardNavigator = PaymentsDestination(navController)
    CompositionLocalProvider(LocalNavigator provides dashboardNavigator) {
        // The builder is remembered with tabAffinity as its key, so the graph is rebuilt only when
        // that value changes and the dashboard gets the new one.
        AnimatedNavHost(navController, StringLookup.get(22732),
            builder = remember(tabAffinity) {
                {
                    composable(StringLookup.get(24478)) {
                        ProvideWindowInsets {
                            PaymentDashboardScreenRoute(tabAffinity = tabAffinity)
                        }
                    }

                    animationComposable {
                        val arguments = it.arguments
                        // A missing argument bundle or "transaction" parcel makes checkNotNull
                        // throw IllegalStateException, so this route must always be opened with
                        // that argument set.
                        checkNotNull(arguments)
                        val transaction =
                            arguments.getParcelable<Transaction>("transaction")
                        checkNotNull(transaction)
                        TransactionDetailScreenRoute(
                            transaction = transaction
                        )
                    }
                }
            })
    }
}

/*
 * Holds composable lambdas as fields of singleton objects, so each lambda is created once, when
 * its object is first used. The Manage lambdas show text whose key comes from StringLookup and is
 * turned into display text by the resolver taken from CoreConfigLocals. The NavHostContainer
 * lambda reads an id argument from a back-stack entry and shows the transaction detail screen for
 * it.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.feature_payments.dashboard.ui.transactions.TransactionHistoryDetailScreen
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import d0.i0_2
import dispatch.NavigationDispatcher
import app.core.locals.CoreConfigLocals
import navigation.Navigator
import y.h_2

internal object ComposableSingletons {

    object ManageKt {
        /**
         * Each Manage label passes null as the resolver's second argument.
         */
        val manageLabelLambda: @Composable i0_2.() -> Unit = {
            Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(48466), null)
            )
        }
        val manageHintLambda: @Composable i0_2.() -> Unit = {
            Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(27134), null)
            )
        }
        /**
         * The test tag and content description are looked up with the key right after the text's
         * key, 14266 following 14265.
         */
        val manageTaggedLabelLambda: @Composable i0_2.() -> Unit = {
            Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(14265), null),
                modifier = Modifier.testTagAndContentDescription(StringLookup.get(14266))
            )
        }
        val manageActionLabelLambda: @Composable i0_2.() -> Unit = {

            Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(StringLookup.get(1642), null)
            )
        }
        /**
         * Each run builds a new Navigator around a new NavigationDispatcher rather than reusing
         * one.
         */
        val `lambda-1`: @Composable () -> Unit = {
            Manage(PaymentsInnerNavigationActions.PaymentsDashboardActions(Navigator(NavigationDispatcher())))
        }
    }

    object NavHostContainerKt {

        /**
         * Shows nothing when the entry has no arguments or the id is absent, since both null paths
         * skip the let block.
         */
        val `lambda-1`: @Composable h_2.(NavBackStackEntry) -> Unit = { navBackStackEntry ->

            val internalId = navBackStackEntry.arguments?.getString(StringLookup.get(39118))

            internalId?.let {

                ProvideWindowInsets(consumeWindowInsets = false) {
                    // The item click handler is empty, so tapping an item in the detail screen
                    // does nothing from here.
                    TransactionHistoryDetailScreen(
                        transactionHistoryId = it,
                        onQuickActionClicked = { _, _ -> }
                    )
                }
            }
        }
    }
}

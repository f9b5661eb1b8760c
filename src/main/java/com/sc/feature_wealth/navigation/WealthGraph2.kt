/*
 * Shows the insurance cards section for the shared WealthViewModel, wrapping it in an
 * InsuranceViewModel built once for this destination. The back action pops the stack, and tapping
 * a card calls navigateSingleTopTo with a looked-up route on the same NavController.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_wealth.ui.insurance.insurance_details.InsuranceCardsSection
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import com.sc.ui_utils.BaseNavigation
import crypto.StringLookup
import insurance.InsuranceViewModel
import app.nav.NavigationHost

internal class WealthGraph2(
    private val wealthViewModel: WealthViewModel,
    private val navigation: NavigationHost,
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // remember keeps one InsuranceViewModel across recompositions; without it each
        // recomposition would build a new instance around wealthViewModel.
        val insuranceViewModel = remember {
            InsuranceViewModel(wealthViewModel)
        }

        // The section and the insurance view model both read from the same wealthViewModel
        // instance.
        InsuranceCardsSection(
            value = wealthViewModel,
            insuranceViewModel = insuranceViewModel,
            onBackClick = {
                navigation.popBackStack()
            },
            insuranceCardClick = {
                BaseNavigation.navigateSingleTopTo(
                    StringLookup.lookup(10344),
                    navHostController = navigation.navController
                )
            }
        )
    }
}

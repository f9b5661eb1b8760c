/*
 * Hosts the insurance notes screen as a navigation destination that reads nothing from the
 * back-stack entry and only wires the back press to popping the NavigationHost stack.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_wealth.ui.insurance.insurance_details.InsuranceNotesScreen
import app.nav.NavigationHost

internal class WealthGraph3(
    private val navigation: NavigationHost,
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        InsuranceNotesScreen(
            onBackButtonClick = {
                navigation.popBackStack()
            }
        )
    }
}

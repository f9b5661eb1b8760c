/*
 * Shows currency details from two string values on the back-stack entry, rendering nothing unless
 * both are present; back pops the NavigationHost stack.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.feature_wealth.ui.investment.investment_L2.currency.CurrencyDetailsScreen
import crypto.StringLookup
import app.nav.NavigationHost

internal class WealthGraph5(
    private val navigation: NavigationHost,
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        val data = entry.c?.getString(StringLookup.lookup(15798))
        val currency = entry.c?.getString(StringLookup.lookup(15799))

        // The value read into data is passed as type and currency as currency; both must be
        // non-null because there is no default.
        if (data != null && currency != null) {
            CurrencyDetailsScreen(
                currency = currency,
                type = data,
                onBackPress = {
                    navigation.popBackStack()
                }
            )
        }
    }
}

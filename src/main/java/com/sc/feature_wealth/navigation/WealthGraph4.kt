/*
 * Shows allocation details for an asset class. Two string values are read from entry.c, one parsed
 * from JSON into an AssetClassesEntity, and the screen renders only when both the entity and the
 * highlight text are present. The back action pops the NavigationHost stack.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.feature_wealth.ui.investment.investment_L2.allocation.AllocationDetailsScreen
import crypto.StringLookup
import json.JsonConverter
import app.nav.NavigationHost

internal class WealthGraph4(
    private val navigation: NavigationHost,
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        val highLight = entry.c?.getString(StringLookup.lookup(15826))

        val data = entry.c?.getString(StringLookup.lookup(15827))
        var assetClassesEntity: AssetClassesEntity? = null
        // Parsing runs only when the value is present, and any exception from fromJson is not
        // caught in this method.
        if (data != null) {
            assetClassesEntity = JsonConverter().fromJson(data, AssetClassesEntity::class.java)
        }


        // If either value is missing the destination composes nothing, since neither has a
        // default.
        if (assetClassesEntity != null && highLight != null) {
            AllocationDetailsScreen(
                high = highLight,
                assetClassesEntity = assetClassesEntity,
                onBackPress = {
                    navigation.popBackStack()
                }
            )
        }
    }
}

/*
 * Renders the investment overview detail destination from string values read off the back-stack
 * entry, rebuilding an InvestmentEntity from JSON and showing OverviewDetailScreen only when that
 * succeeds. The back action pops the NavigationHost stack.
 */
package com.sc.feature_wealth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope as ContentScope
import com.sc.core_model.entities.InvestmentEntity
import com.sc.feature_wealth.ui.investment.investment_L2.overview.OverviewDetailScreen
import crypto.StringLookup
import json.JsonConverter
import app.nav.NavigationHost

internal class WealthGraph1(
    private val navigation: NavigationHost,
) : Function4<ContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: ContentScope, entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // When entry.c is null the whole destination composes nothing.
        val arguments = entry.c
        if (arguments != null) {
            // Missing arguments fall back to the same default value
            val fallback = StringLookup.lookup(15874)
            val id = arguments.getString(StringLookup.lookup(15873)) ?: fallback
            val category = arguments.getString(StringLookup.lookup(15875)) ?: fallback
            // Kotlin's toBoolean gives true only for the text "true" in any letter case, so any
            // other text gives false, and a missing flag is true only if fallback spells true.
            val isManualView = (arguments.getString(StringLookup.lookup(15876)) ?: fallback).toBoolean()
            val isCapitalGainsView = (arguments.getString(StringLookup.lookup(15877)) ?: fallback).toBoolean()
            var investmentEntity: InvestmentEntity? = null
            val investmentEntityJson = arguments.getString(StringLookup.lookup(15878))
            try {
                investmentEntity = JsonConverter().fromJson(investmentEntityJson, InvestmentEntity::class.java)
            } catch (e: Exception) {
                // Unparsable JSON leaves the entity null and nothing is shown
            }

            // Rendering is skipped when parsing threw or returned null; id and category go through
            // unchanged as amount and type.
            investmentEntity?.let {
                OverviewDetailScreen(
                    onBackClick = {
                        navigation.popBackStack()
                    },
                    value = it,
                    amount = id,
                    type = category,
                    isManualView = isManualView,
                    isCapitalGainsView = isCapitalGainsView
                )
            }
        }
    }
}

/*
 * Draws the insurances ghost tile during composition. It tags the modifier, translates a title,
 * reads the loading state and passes all of these to AccountGhostTileSection, along with a
 * callback that reports visibility.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.account.ui.AccountScreen
import app.i18n.Translations

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.common.ghostSection.AccountGhostTileSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.ui_utils.extensions.testTagAndContentDescription

import crypto.StringLookup

import app.util.m0_2

// Ghost tile content of the insurances section.
internal class InsuranceViewContent(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: m0_2<Boolean>,
    private val wealthUIProvider: AccountScreen
) : Function2<Composer?, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, i: Int) {
        // Skip only when nothing changed and the composer allows skipping.
        if ((i and 11) != 2 || !composer!!.skipping) {
            val modifier = testTagAndContentDescription(Modifier.Companion, StringLookup.lookup(37953))
            val productSection = ProductSection.INSURANCES
            val translate = Translations.translate(6, StringLookup.lookup(37954), null, null)
            // The loading flag is read once per pass through this group, so the section shows the
            // value that is current when it is composed.
            val booleanValue = holdingsViewModel.loadingFlow.value as Boolean
            // The toggle and the section share the same isExpendedState object, so the visibility
            // sent always matches the section's own expanded flag.
            AccountGhostTileSection(modifier, isExpendedState, productSection, translate, booleanValue, null, wealthUIProvider, null, null, null, null, null, null, InsuranceViewGhostTileToggle(holdingsViewModel, isExpendedState), composer, 2097536, 0, 8096)
            return
        }
        // When skipped, the ghost tile emitted earlier is left unchanged.
        composer!!.skipToGroupEnd()
    }
}

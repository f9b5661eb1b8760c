/*
 * Draws the insurances ghost tile during composition. It tags the modifier, translates a title,
 * reads the privacy-mode flag and passes all of these to AccountGhostTileSection, along with a
 * callback that reports visibility.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.account.ui.AccountScreen
import app.i18n.Translations

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.common.ghostSection.AccountGhostTileSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.ui_utils.extensions.testTagAndContentDescription

import crypto.StringLookup

import androidx.compose.runtime.MutableState

// Ghost tile content of the insurances section.
internal class InsuranceViewContent(
    private val holdingsViewModel: HoldingsBehavior,
    private val isExpendedState: MutableState<Boolean>,
    private val wealthUIProvider: AccountScreen
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.testTagAndContentDescription(StringLookup.lookup(37953))
        val productSection = ProductSection.INSURANCES
        val translate = Translations.translate(StringLookup.lookup(37954))
        // The privacy-mode flag is read once per composition, so the section shows the value that
        // is current when it is composed.
        val booleanValue = holdingsViewModel.isAlternateTheme.value
        // The toggle and the section share the same isExpendedState object, so the visibility
        // sent always matches the section's own expanded flag.
        AccountGhostTileSection(
            modifier, isExpendedState, productSection, translate, booleanValue,
            wealthInHoldingUIProvider = wealthUIProvider,
            onArrowClick = InsuranceViewGhostTileToggle(holdingsViewModel, isExpendedState),
        )
    }
}

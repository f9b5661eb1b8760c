/*
 * A composable lambda that renders the explanatory label section for the fragment's view model.
 * WhatDoTheseMeanPopup uses it as its body.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class WhatDoTheseMeanContent(private val fragment: WealthLendingSummaryFragment) :
    Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // The view model is read from the fragment on every invocation.
            whatDoTheseMeanLabelSection(fragment.viewModel, composer, 0b1000, 0b0000)
        } else {
            composer.j()
        }
    }
}

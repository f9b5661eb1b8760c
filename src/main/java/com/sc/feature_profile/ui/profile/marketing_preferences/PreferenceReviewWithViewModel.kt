/*
 * The review step in the form PreferencesNavHost calls it (model, onBackClick, onConfirmClick,
 * backToMenu): PreferenceReview over the view model, onBackClick (the host pops back to the
 * settings) as its way back to the settings and onConfirmClick (the host hands the choices to the
 * confirmation step) as its submit.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.compose.runtime.Composable

@Composable
fun PreferenceReviewWithViewModel(
    model: MarketingPreferencesViewModel,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    backToMenu: () -> Unit,
) = PreferenceReview(
    viewModel = model,
    onBackToSetting = onBackClick,
    onSubmit = onConfirmClick,
    backToMenu = backToMenu,
)

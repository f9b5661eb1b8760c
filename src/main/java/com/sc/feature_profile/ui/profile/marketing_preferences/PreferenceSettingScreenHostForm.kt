/*
 * The settings step in the form PreferencesNavHost calls it (marketingPreferencesViewModel,
 * onNextClick, backToMenu): the declared screen over the view model, onNextClick (the host goes on
 * to the review) as its way to the review.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import androidx.compose.runtime.Composable

@Composable
fun PreferenceSettingScreen(
    marketingPreferencesViewModel: MarketingPreferencesViewModel,
    onNextClick: () -> Unit,
    backToMenu: () -> Unit,
) = PreferenceSettingScreen(
    viewModel = marketingPreferencesViewModel,
    onGoReview = onNextClick,
    backToMenu = backToMenu,
)

/*
 * Runs the marketing preferences flow as an animated navigation graph with three destinations: a
 * settings screen, a review screen and a confirmation screen, each registered under a route string
 * from an_2.a. One marketing view model is shared by the settings and review screens, so choices
 * made on the first are still there on the second. Confirming on the review screen copies the
 * loaded preferences into the confirmation view model before navigating. Every exit from the flow
 * goes through backToMenu.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.common

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.sc.feature_profile.ui.LocalNavigator
import com.sc.feature_profile.ui.profile.marketing_preferences.MarketingPreferencesState
import com.sc.feature_profile.ui.profile.marketing_preferences.MarketingPreferencesViewModel
import com.sc.feature_profile.ui.profile.marketing_preferences.PreferenceReviewWithViewModel
import com.sc.feature_profile.ui.profile.marketing_preferences.PreferenceSettingScreen
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationViewModel
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationScreen
import com.sc.ui_utils.extensions.animationComposable
import app.ui.callbacks.ToggleListener
import app.ui.callbacks.WealthNavigator
import app.ui.decoration.ViewBindingHolder
import eqwhbtf.an_2
import logging.Logger2

/**
 * navHostController defaults to one remembered by this composition, so a caller that passes none
 * still keeps its back stack across recompositions.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PreferencesNavHost(
    navHostController: NavHostController = rememberNavController(),
    marketingPreferencesViewModel: MarketingPreferencesViewModel,
    preferenceConfirmationViewModel: PreferenceConfirmationViewModel,
    notificationRouter: ToggleListener,
    webViewRouter: WealthNavigator,
    backToMenu: () -> Unit
){

    // Wraps the controller in a ViewBindingHolder and provides it as LocalNavigator, so the screen
    // callbacks below navigate through that holder.
    CompositionLocalProvider(LocalNavigator provides ViewBindingHolder(navHostController)) {
        // Read once here, so every lambda in the graph captures the same navigator.
        val navigation = LocalNavigator.current
        // safeDrawingPadding keeps all destinations clear of system bars and cutouts.
        AnimatedNavHost(
            navController = navHostController,
            startDestination = an_2.a(34595),
            modifier = Modifier.safeDrawingPadding()
        ) {
            animationComposable(
                route = an_2.a(23364)
            ) {
                // Uses the shared view model, so edits made here are what the review screen later
                // reads.
                PreferenceSettingScreen(
                    marketingPreferencesViewModel = marketingPreferencesViewModel,
                    onNextClick = {
                        navigation.navController?.navigate(an_2.a(42862))
                    },
                    backToMenu = backToMenu
                )
            }
            animationComposable(
                route = an_2.a(23365)
            ) {
                // Receives the same view model instance as the settings screen.
                PreferenceReviewWithViewModel(
                    model = marketingPreferencesViewModel,
                    onBackClick = {
                        navigation.navController?.popBackStack()
                    },
                    onConfirmClick = {
                        try {
                            // Hand the selected preferences over to the confirmation step
                            val preferences =
                                (marketingPreferencesViewModel.uiState.value as MarketingPreferencesState.LoadedState).preferences
                            // If uiState is not Loaded, this cast throws, the catch below logs it,
                            // and no navigation happens.
                            preferenceConfirmationViewModel.preferences = preferences
                            // Runs only after preferences are assigned, so the confirmation screen
                            // opens with the data already set.
                            navigation.navController?.navigate(an_2.a(26731))
                        } catch (e: Exception) {
                            Logger2.log(an_2.a(26733), an_2.a(26732) + e.message)
                        }
                    },
                    backToMenu = backToMenu
                )
            }

            animationComposable(
                route = an_2.a(23366)
            ) {
                // Both external actions call backToMenu first, so the flow is closed before the
                // web view or notification settings open.
                PreferenceConfirmationScreen(
                    model = preferenceConfirmationViewModel,
                    onOpenWebView = {
                        backToMenu()
                        webViewRouter.openWebView()
                    },
                    onOpenNotificationSettings = {
                        backToMenu()
                        notificationRouter.openNotificationSettings()
                    },
                    onBackClick = {
                        navigation.navController?.popBackStack(an_2.a(16015), false)
                    },
                    navHomeClick =  backToMenu

                )
            }
        }
    }

}

/*
 * Maps each Boolean from an upstream flow, read as whether a biometric prompt applies, to a
 * start-route string sent downstream. Settings are read again from the view model for every value,
 * so each route reflects the state at that moment. Onboarding checks run first, then the
 * intro-slides check, then the Login conditions, and finally IntroSlides or Welcome.
 */
package com.sc.feature_authentication.ui.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class InitialRouteCollector(
        private val collector: FlowCollector<String>,
        private val viewModel: LoginViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            val biometricPrompt = value

            // Incomplete language or intro setup redirects only when cached features exist, and
            // the early return skips the general rules below.
            if (
                (viewModel.appSettingsDataStore.getSelectedLanguage().firstOrNull().isNullOrEmpty()
                        || viewModel.appSettingsDataStore.isIntroSliderViewed().firstOrNull() != true)
                && viewModel.settingsRepository.featuresDiff != null
            ) {
                collector.emit(
                    if (viewModel.settingsRepository.featuresDiff?.personalUnifiedOnBoarding?.firstStep == true) {
                        Routes.IntroSlides.route
                    } else {
                        Routes.LanguageSelector.route
                    }
                )
                return
            }

            /**
             * Users who have not viewed the intro slides yet are sent there instead of the Login screen.
             */
            val route = if (viewModel.appSettingsDataStore.isIntroSliderViewed().firstOrNull() != true) {
                Routes.IntroSlides.route
            } else {
                // && binds tighter than ||, so either biometrics enabled together with a prompt or
                // a true prior-login flag is enough on its own to select Login.
                if (viewModel.biometricBehavior.getSettingsFlow().first() == true && biometricPrompt || viewModel.isUserLoggedInBefore.value == true) {
                    Routes.Login.route
                } else if (viewModel.loginRequestedFlow.value!!) {
                    Routes.Login.route
                } else {
                    // Choosing Login here also calls resetState on the preference as a side
                    // effect.
                    if (viewModel.introSlidesPreferences.isEnabled) {
                        viewModel.introSlidesPreferences.resetState()
                        Routes.Login.route
                    } else {
                        if (viewModel.settingsRepository.featuresDiff?.personalUnifiedOnBoarding?.firstStep == true) {
                            Routes.IntroSlides.route
                        } else {
                            Routes.Welcome.route
                        }
                    }
                }
            }

            collector.emit(route)
        }
    }

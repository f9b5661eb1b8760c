/*
 * The three steps of the onboarding quit flow that OnBoardingQuitJourney moves between.
 */
package com.sc.feature_authentication.ui.onboarding.common

enum class OnBoardingQuitAttemptsStep {
    STEP_ONE,
    STEP_TWO,
    STEP_THREE
}

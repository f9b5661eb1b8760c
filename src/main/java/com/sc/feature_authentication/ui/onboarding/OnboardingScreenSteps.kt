/*
 * Closed set of onboarding screens, each a singleton that compares by identity, so a `when` can
 * cover them exhaustively.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class OnboardingScreen {
    object Welcome : OnboardingScreen()
    object Login : OnboardingScreen()
    object Register : OnboardingScreen()
    object Verify : OnboardingScreen()
    object Done : OnboardingScreen()
}

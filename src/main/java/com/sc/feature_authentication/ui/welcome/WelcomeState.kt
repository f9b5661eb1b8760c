/*
 * What the welcome screen offers below its carousel: sign-up for a new user (NewUser), a resume
 * link for an application in progress (ApplicationInProgress), or no sign-up (NoSignUp, when the
 * welcome feature is not skippable).
 */
package com.sc.feature_authentication.ui.welcome

enum class WelcomeState {
    NewUser,
    ApplicationInProgress,
    NoSignUp,
}

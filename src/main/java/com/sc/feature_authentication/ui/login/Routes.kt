/*
 * The screens of the authentication navigation graph. `route` is the destination name the
 * graph's composables are registered under; a value itself goes into navigation bundles (enums
 * are Serializable) to tell the graph which screen to open.
 */
package com.sc.feature_authentication.ui.login

enum class Routes(val route: String) {
    Welcome("welcome"),
    Login("login"),
    LanguageSelector("language_selector"),
    IntroSlides("intro_slides"),
    Registration("registration"),
    ResetPassword("reset_password"),
}

/*
 * Makes the same c call with the intro-slides route as NavigateFromIntroSlides, but passes
 * NavigateFromIntroSlidesPopUp as the callback.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.NavOptionsBuilder

object NavigateFromIntroSlidesAlt : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            builder.popUpTo(
                Routes.IntroSlides.route,
                NavigateFromIntroSlidesPopUp
            )
        }
    }

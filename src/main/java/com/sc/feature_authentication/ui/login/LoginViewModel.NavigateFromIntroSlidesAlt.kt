/*
 * Makes the same c call with the intro-slides route as NavigateFromIntroSlides, but passes
 * NavigateFromIntroSlidesPopUp as the callback.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.c_2

object NavigateFromIntroSlidesAlt : (c_2) -> Unit {
        override fun invoke(builder: c_2) {
            builder.c(
                Routes.IntroSlides.route,
                NavigateFromIntroSlidesPopUp
            )
        }
    }

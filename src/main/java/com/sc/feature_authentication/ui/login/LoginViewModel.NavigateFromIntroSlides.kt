/*
 * Calls c on the supplied builder with the intro-slides route and HideIntroSlides as the nested
 * callback.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.c_2

object NavigateFromIntroSlides : (c_2) -> Unit {
        override fun invoke(builder: c_2) {
            builder.c(
                Routes.IntroSlides.route,
                HideIntroSlides
            )
        }
    }

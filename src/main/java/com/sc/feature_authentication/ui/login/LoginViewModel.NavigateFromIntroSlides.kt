/*
 * Calls c on the supplied builder with the intro-slides route and HideIntroSlides as the nested
 * callback.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.NavOptionsBuilder

object NavigateFromIntroSlides : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            builder.popUpTo(
                Routes.IntroSlides.route,
                HideIntroSlides
            )
        }
    }

/*
 * Builder callback with the same effect as HideIntroSlides: it sets the builder's a field to true.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.PopUpToBuilder

object NavigateFromIntroSlidesPopUp : (PopUpToBuilder) -> Unit {
            override fun invoke(builder: PopUpToBuilder) {
                builder.inclusive = true
            }
        }

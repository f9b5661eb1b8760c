/*
 * Builder callback that sets the builder's a field to true.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.PopUpToBuilder

object HideIntroSlides : (PopUpToBuilder) -> Unit {
            override fun invoke(builder: PopUpToBuilder) {
                builder.inclusive = true
            }
        }

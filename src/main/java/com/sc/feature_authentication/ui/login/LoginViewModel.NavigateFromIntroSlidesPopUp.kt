/*
 * Builder callback with the same effect as HideIntroSlides: it sets the builder's a field to true.
 */
package com.sc.feature_authentication.ui.login

import app.format2.d0_2

object NavigateFromIntroSlidesPopUp : (d0_2) -> Unit {
            override fun invoke(builder: d0_2) {
                builder.a = true
            }
        }

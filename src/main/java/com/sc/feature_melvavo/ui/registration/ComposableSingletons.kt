/*
 * Holds composable lambdas as vals inside nested objects, so each lambda is created once, on first
 * use of its object, and the same instance is handed out on every call. Both lambdas take a
 * RowScope receiver, so they can only be invoked from a row-scoped slot. The introduction text
 * uses the top-level translate, while the registration label reads LocalTranslations.current and
 * so needs a composition that provides it.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import app.i18n.translate

/**
 * Composable lambdas of the Mobile Key screens
 */
class ComposableSingletons {

    /**
     * Lambdas for [MobileKeyIntroductionScreen]
     */
    object MobileKeyIntroductionScreenKt {

        /**
         * Lambda singleton for [MobileKeyIntroductionScreen]
         */
        val introductionScreenLambda: @Composable RowScope.() -> Unit = {
            Text(text = translate(an_2.a(25184)))
        }


    }

    /**
     * Lambdas for [MobileKeyRegistrationContainer]
     */
    object MobileKeyRegistrationContainerKt {

        /**
         * Row of a left arrow icon and a translated label for [MobileKeyRegistrationContainer]
         */
        val registrationContainerLambda: @Composable RowScope.() -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon comes first, on the left, and the enclosing Row centres it vertically
                // against the label.
                ProtonIcon(ProtonIcons.ArrowButtonVectorLeft)
                // Start padding on an empty Spacer leaves a 10 dp horizontal gap between icon and
                // text.
                Spacer(modifier = Modifier.padding(start = 10.dp))
                // The null second argument passes no extra values to the translation.
                Text(text = LocalTranslations.current.translate(an_2.a(27380), null))
            }
        }
    }
}

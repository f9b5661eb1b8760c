/*
 * Caches three composable lambdas that nest into one another. The divider lambda hands the button
 * lambda as content to p_2.a. The button lambda draws a ProtonButton in the theme's red colour,
 * with the title lambda as its label. The title lambda draws a translated string in
 * Typography.cardTitle style. Each lambda names the next one only inside its body, so the
 * reference is resolved when the lambda runs.
 */
package com.sc.feature_authentication.ui.deviceSecurity

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.button.ProtonButton
import d0.b0_2
import d0.i0_2
import eqwhbtf.an_2
import i18n.Translations
import app.ui.theme.n_2
import app.ui.theme.p_2
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.util.a_2

internal object ComposableSingletons {

    val deviceSecurityTitleLambda: ComposableLambdaImpl = a_2.c({ columnScope: i0_2, composer: Composer?, changed: Int ->
        if (changed and 81 != 16 || !composer!!.skipping) {
            composer!!.startReplaceableGroup(1761863550)
            val composition: Any? = composer.consume(
                LocalTranslations
            )
            composer.endReplaceableGroup()
            // This is the same translated-text call as the app review label, except that
            // Typography.cardTitle is passed as the style argument.
            TextKt.c(
                (composition as Translations).getString(an_2.a(39627), null),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                Typography.cardTitle,
                composer,
                0,
                0,
                32766
            )
        } else {
            composer.skipToGroupEnd()
        }
    }, 1218250376, false)

    val deviceSecurityButtonLambda: ComposableLambdaImpl = a_2.c({ composer: Composer?, changed: Int ->
        if (changed and 11 != 2 || !composer!!.skipping) {
            // A click ends the whole process through System.exit(0). The throw after it means the
            // click handler can never finish normally, even if exit were to return.
            ProtonButton(
                { System.exit(0); throw RuntimeException(an_2.a(36775)) },
                b0_2.i(SizeKt.i(Modifier.Companion, 1.0f), 24.0f, 25.0f, 24.0f, 32.0f)
                    .testTag(an_2.a(3369)),
                b0_2.b(
                    0.0f,
                    9.0f, 0.0f, 11.0f, 5
                ),
                0L,
                ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(composer!!),
                0L,
                0L,
                false,
                null,
                n_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, 16),
                null,
                deviceSecurityTitleLambda,
                composer,
                438,
                48,
                1512
            )
        } else {
            composer.skipToGroupEnd()
        }
    }, -1441594573, false)

    val deviceSecurityDividerLambda: ComposableLambdaImpl = a_2.c({ composer: Composer?, changed: Int ->
        if (changed and 11 != 2 || !composer!!.skipping) {
            // The whole button lambda goes in as content, together with the 14.0f value, so
            // nothing else is placed beside the button here.
            p_2.a(
                SizeKt.i(Modifier.Companion, 1.0f),
                null,
                0L,
                0L,
                null,
                14.0f,
                deviceSecurityButtonLambda, composer,
                1769478,
                30
            )
        } else {
            composer.skipToGroupEnd()
        }
    }, -1195360368, false)


}

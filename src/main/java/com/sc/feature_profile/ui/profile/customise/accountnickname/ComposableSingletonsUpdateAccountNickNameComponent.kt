/*
 * Holds three composable lambdas for the nickname update component as mutable fields of one
 * object. editIcon draws a grey pencil icon. buttonLabel and alertLabel each take an i0_2 row
 * scope and draw a tagged text: buttonLabel uses a translated string in inverted text colour with
 * h3, and alertLabel uses CommonStrings alertText in grey bodyMedium.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TestTagKt
import com.sc.core_config.CompositionLocalKt
import com.sc.ui.proton.icon.ProtonIconKt
import com.sc.ui.proton.icon.ProtonIcons
import d0.i0_2
import eqwhbtf.an_2
import app.localization.CommonStrings
import app.localization.StringResolver
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorGreyAttr
import app.theme.ThemeColor.ThemeAttrColor.GlobalTextColorInvertedAttr
import app.theme3.Typography
import app.ui.util.a_2

object `ComposableSingletons$UpdateAccountNickNameComponentKt` {
    @JvmField
    var editIcon: ComposableLambdaImpl = a_2.c({ composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.c()) {
            composer.j()
        } else {
            // The 16f goes in the fourth slot of ProtonIcon, where the snackbar check icon passes
            // 0.0f and sets its size through the fifth and sixth.
            ProtonIconKt.ProtonIcon(ProtonIcons.PencilSimple, null, GlobalColorGreyAttr.INSTANCE, 16f, 0.0f, 0.0f, null, composer, 3078, 114)
        }
    }, -1702596689, false)

    @JvmField
    var buttonLabel: ComposableLambdaImpl = a_2.c({ rowScope: i0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.c()) {
            composer.j()
        } else {
            composer.z(1059821452)
            // The label text is resolved through LocalTranslations on each run, between
            // composer.z(1059821452) and composer.J().
            val text = (composer.D(CompositionLocalKt.LocalTranslations) as StringResolver).getString(an_2.a(38356), null)
            composer.J()
            val color = GlobalTextColorInvertedAttr.INSTANCE.color(composer)
            val style = Typography.h3
            TextKt.c(text, TestTagKt.a(Modifier.Companion.a, an_2.a(38357)), color, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, style, composer, 48, 0, 32760)
        }
    }, 39303233, false)

    @JvmField
    var alertLabel: ComposableLambdaImpl = a_2.c({ rowScope: i0_2, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.c()) {
            composer.j()
        } else {
            val text = CommonStrings.INSTANCE.alertText(composer)
            val style = Typography.bodyMedium
            val color = GlobalColorGreyAttr.INSTANCE.color(composer)
            // Unlike buttonLabel, this passes 3 and 1 where buttonLabel passes 0, along with
            // different trailing flag values.
            TextKt.c(text, TestTagKt.a(Modifier.Companion.a, an_2.a(2246)), color, 0L, null, null, null, 0L, null,
                null, 0L, 3, false, 1, null, style, composer, 48, 3120, 22520)
        }
    }, -132129485, false)
}

/*
 * Builds two cached lambdas for the budget get-started screen. The first resolves two StringLookup
 * entries through the StringResolver obtained from LocalTranslations. It hands them, with the
 * personalised-alerts drawable, to BudgetWallScreen. The second ignores its i0_2 argument,
 * resolves one string and draws it as full-width white text in bodyLargeRelaxed. Each string
 * resolution sits between a composer.z call with its own key and a matching composer.J call.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.R
import crypto.StringLookup
import d0.i0_2
import app.localization.StringResolver
import app.theme.ThemeColor
import app.theme3.Typography

val getStartedScreenLambda1: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) != 2 || !composer.c()) {
            // Content is built unless i and 0xb equals 2 while composer.c() is true; for i = 2, 2
            // and 0xb is 2, so the result then rests on composer.c().
            val drawableRes = R.drawable.bg_budget_personallized_alerts
            composer.z(1003273259)
            val textRes = StringLookup.get(27745)
            // The value read from LocalTranslations is cast to StringResolver, so any other type
            // there makes this cast throw.
            val resolver = composer.D(LocalTranslations) as StringResolver
            val resolve = resolver.resolve(textRes, null)
            composer.J()
            composer.z(-472849460)
            val textRes2 = StringLookup.get(27746)
            val resolver2 = composer.D(LocalTranslations) as StringResolver
            val resolve2 = resolver2.resolve(textRes2, null)
            composer.J()
            // Both resolved strings go to BudgetWallScreen along with the drawable and 0.
            BudgetWallScreen(drawableRes, 0, composer, resolve, resolve2)
        } else {
            composer.j()
        }
    },
    1144587496,
    false,
)

val getStartedScreenLambda2: ComposableLambdaImpl = u0.a_2.c(
    { _: i0_2, composer: a_2, i: Int ->
        if ((i and 0x51) != 16 || !composer.c()) {
            // This lambda tests i and 0x51 against 16 instead of 0xb against 2; for i = 16 the
            // mask gives 16, so the else branch runs only if composer.c() is also true.
            composer.z(526225511)
            val textRes = StringLookup.get(39036)
            val resolver = composer.D(LocalTranslations) as StringResolver
            val resolve = resolver.resolve(textRes, null)
            composer.J()
            val text = resolve
            val modifier = SizeKt.i(androidx.compose.ui.b_2.a_2.a, 1.0f)
            val color = ThemeColor.ResourceColor.WhiteRes.composeColor(composer)
            val textAlign = h2.g_2(3)
            // Only text, modifier, colour, alignment and style are set here; the remaining slots
            // take zeros and nulls, with 48, 0 and 32248 passed after the composer.
            TextKt.c(
                text,
                modifier,
                color,
                0L, null, null, null,
                0L, null, textAlign,
                0L, 0, false, 0, null, Typography.bodyLargeRelaxed,
                composer, 48, 0, 32248,
            )
        } else {
            composer.j()
        }
    },
    907922716,
    false,
)

/*
 * Nests three cached lambdas for the budget settings fragment. The third sets a white-light status
 * bar with dark icons and then passes the second to WindowInsetsKt.a. The second wraps the first
 * in ProtonComposeTheme, and the first shows BudgetSettingScreen. Each lambda names the one above
 * it only inside its body, so that reference is read when the lambda runs.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.accompanist.insets.WindowInsetsKt
import com.google.accompanist.systemuicontroller.SystemUiControllerKt
import com.sc.ui.proton.theme.ProtonComposeTheme
import systemui.SystemBars
import app.theme.ThemeColor

val budgetSettingsFragmentLambda1: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) != 2 || !composer.c()) {
            BudgetSettingScreen(composer, 0)
        } else {
            composer.j()
        }
    },
    239427190,
    false,
)

val budgetSettingsFragmentLambda2: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) != 2 || !composer.c()) {
            // ProtonComposeTheme receives budgetSettingsFragmentLambda1 as content, with 6 as its
            // last argument.
            ProtonComposeTheme(budgetSettingsFragmentLambda1, composer, 6)
        } else {
            composer.j()
        }
    },
    2104460012,
    false,
)

val budgetSettingsFragmentLambda3: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) != 2 || !composer.c()) {
            // The status bar colour is set inside its own z/J pair keyed 602311345, before the
            // insets content is composed.
            composer.z(602311345)
            val systemUiController = SystemUiControllerKt.a(composer)
            val color = ThemeColor.ResourceColor.WhiteLightRes.composeColor(composer)
            val darkIcons = true
            SystemBars.setStatusBarColor(systemUiController, color, darkIcons)
            composer.J()
            WindowInsetsKt.a(false, false, budgetSettingsFragmentLambda2, composer, 390, 2)
        } else {
            composer.j()
        }
    },
    -915015290,
    false,
)

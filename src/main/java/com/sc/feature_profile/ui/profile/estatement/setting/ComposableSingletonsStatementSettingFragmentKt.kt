/*
 * Nests the statement settings screen inside window-insets and theme wrappers; setting themeLambda
 * as content pulls in the other two lambdas in turn.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.ui.proton.theme.ProtonComposeTheme

internal val screenLambda: @Composable () -> Unit = {
    StatementSettingScreen()
}
internal val insetsLambda: @Composable () -> Unit = {
    ProvideWindowInsets(false, content = screenLambda)
}
internal val themeLambda: @Composable () -> Unit = {
    ProtonComposeTheme(insetsLambda)
}

/*
 * Keeps a right-caret icon at size 24 as one shared composable lambda.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

internal val caretIconLambda: @Composable () -> Unit = {
    ProtonIcon(ProtonIcons.CaretRight, size = 24.dp)
}

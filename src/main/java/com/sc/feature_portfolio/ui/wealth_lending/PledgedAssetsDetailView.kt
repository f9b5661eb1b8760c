/*
 * Supplies a composable that draws the ProtonIcons.X icon at 24 by 24 dp for the pledged assets
 * detail.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

val pledgedAssetsDetailIcon: @Composable () -> Unit = {
    ProtonIcon(ProtonIcons.X, width = 24.dp, height = 24.dp)
}

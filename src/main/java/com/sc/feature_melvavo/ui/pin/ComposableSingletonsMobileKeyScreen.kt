/*
 * Holds the close-icon composable as one shared lambda instead of creating it anew at each use.
 */
package com.sc.feature_melvavo.ui.pin

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

object ComposableSingletonsMobileKeyScreen {
    val closeIconLambda: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid)
    }
}

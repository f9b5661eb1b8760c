/*
 * Holds two shared composable lambdas that each draw the solid X icon, so callers reuse one
 * instance instead of building a new lambda.
 */
package com.sc.feature_melvavo.otp.impl.component

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

internal object ComposableSingletons {

    internal val composableXIcon: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid)
    }
    internal val composableXIconAlt: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid)
    }
}

/*
 * Holds two separate but identical composable lambdas that each draw the solid X icon, exposed as
 * plain JVM fields so one instance of each is shared by every caller.
 */
package com.sc.feature_authentication.otp.component

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

internal object `ComposableSingletons$OtpScreenKt` {
    @JvmField
    val firstCloseIcon: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid)
    }

    @JvmField
    val secondCloseIcon: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid)
    }
}

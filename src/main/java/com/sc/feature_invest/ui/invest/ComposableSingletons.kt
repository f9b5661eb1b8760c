/*
 * Defines two composable lambdas for the invest screen: a body that applies the given padding
 * values to the "for you" screen, and a top app bar set to the Invest module with a light logout
 * button style.
 */
package com.sc.feature_invest.ui.invest

import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import d0.b0_2
import d0.c0_2
import app.graphics.a0_2
import app.theme.a_2

internal object ComposableSingletons {
    /**
     * Each lambda is created once, when this object is first used, and the same instance is reused
     * after that.
     */
    internal object InvestScreenKt {
        // Body of the invest screen: the "for you" content padded by the scaffold insets.
        val forYouContent: @Composable (c0_2) -> Unit = { paddingValues: c0_2 ->
            InvestForYouScreen(b0_2.e(b_2.a_2.a, paddingValues))
        }

        // Top bar of the invest screen.
        val appBarContent: @Composable () -> Unit = {
            Level1AppBar(
                a0_2.h,
                contentColor = a_2.c_2.n2_2.b,
                moduleName = ModuleName.Invest,
                logoutButtonStyle = LogoutButtonStyle.LIGHT_NITRO_7,
            )
        }
    }
}

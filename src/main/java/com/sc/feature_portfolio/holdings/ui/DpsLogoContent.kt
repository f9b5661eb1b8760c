/*
 * Content lambda that draws DpsLogo with the captured behavior and Context; the stored changed
 * flags are not needed (the Compose plugin passes its own).
 */
package com.sc.feature_portfolio.holdings.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class DpsLogoContent(val holdingsViewModel: HoldingsBehavior, val context: Context, val changed: Int) {

    @Composable
    operator fun invoke() {
        DpsLogo(holdingsViewModel, context)
    }

}

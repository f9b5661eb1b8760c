/*
 * Content lambda that draws DpsLogo with the captured behavior and Context. It ignores the
 * incoming changed argument and always sends its stored flags with the lowest bit set.
 */
package com.sc.feature_portfolio.holdings.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sc.feature_portfolio.holdings.HoldingsBehavior

internal class DpsLogoContent(val holdingsViewModel: HoldingsBehavior, val context: Context, val changed: Int) : Function2<Composer?, Int, Unit> {

    public override operator fun invoke(`$composer`: Composer?, `$changedZero`: Int) {
        DpsLogo(holdingsViewModel, context, `$composer`, updateChangedFlags(changed or 1))
    }

}

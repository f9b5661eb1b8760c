/*
 * Builds the list item for the currency breakdown by passing the captured CurrencyDetails list to
 * BriviLorScreenKt.currencyInfoSection with flag value 8.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import com.sc.core_model.entities.CurrencyDetails
import ui.state.e_2

internal class ByCurrencyTabCurrencyContent(
    private val currencyDetails: List<CurrencyDetails>,
) : Function3<e_2, Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        itemScope: e_2,
        composer: Composer?,
        changed: Int,
    ) {
        // This is the same 0x51 test as the tooltip item. The section is skipped only when the
        // masked bits equal 16 and composer.c() also holds.
        if ((changed and 0x51) == 16 && composer!!.c()) {
            composer.j()
            return
        }
        ComposerKt.a
        BriviLorScreenKt.currencyInfoSection(currencyDetails, composer, 0b001000)
    }
}

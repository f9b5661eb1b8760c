/*
 * Re-runs BriviLorScreenKt.currencyInfoSection with the captured currency list each time it is
 * invoked.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composer
import com.sc.core_model.entities.CurrencyDetails
import app.util.a1_2

internal class CurrencyInfoSectionRecompose(
    private val currencies: List<CurrencyDetails>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        // Setting bit 0 first turns changed 8 into 9 before it is passed to a1_2.a.
        val updatedChanged = a1_2.a(changed or 0b001)
        BriviLorScreenKt.currencyInfoSection(currencies, composer, updatedChanged)
    }
}

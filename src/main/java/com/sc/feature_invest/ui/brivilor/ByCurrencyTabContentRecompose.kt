/*
 * Re-runs BriviLorScreenKt.byCurrencyTab with the captured details and callback whenever this
 * Function2 is invoked with a composer.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composer
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import app.util.a1_2

internal class ByCurrencyTabContentRecompose(
    private val briviLorDetails: BriviLorDetailsResponseEntity,
    private val onTooltipClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        // Bit 0 is forced on before a1_2.a. For example, changed 6 becomes 7, and 7 stays 7.
        val updatedChanged = a1_2.a(changed or 0b001)
        BriviLorScreenKt.byCurrencyTab(briviLorDetails, onTooltipClick, composer, updatedChanged)
    }
}

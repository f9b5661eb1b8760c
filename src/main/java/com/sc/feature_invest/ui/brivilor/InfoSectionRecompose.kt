/*
 * Re-runs BriviLorScreenKt.infoSection with the captured overview items each time it is
 * invoked.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composer
import com.sc.core_model.entities.InvestOverviewDetail
import app.util.a1_2

internal class InfoSectionRecompose(
    private val items: List<InvestOverviewDetail>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        // Bit 0 is set first, so changed 0 becomes 1 before a1_2.a.
        val updatedChanged = a1_2.a(changed or 0b001)
        BriviLorScreenKt.infoSection(items, composer, updatedChanged)
    }
}

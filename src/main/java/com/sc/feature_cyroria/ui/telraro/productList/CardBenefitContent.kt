/*
 * Wraps a card benefit entry as a composable content lambda. It captures the entity, a fraction
 * and the caller's change flags, then forwards them with the current composer to CardBenefit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity

private class CardBenefitContent(
    private val entity: ProductBenefitEntity,
    private val fraction: Float,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The Int argument is ignored. The flags handed on come only from the captured changed value,
     * with its lowest bit set and then passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer?, index: Int) {
        CardBenefit(
            entity,
            fraction,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}

/*
 * Presents HoldingsBehavior.updateSectionState as a Function2 of a section and a Boolean, bound to
 * the receiver given at construction; the receiver is kept as Any and cast on every call.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior

/**
 * Section visibility function reference — wraps HoldingsBehavior.updateSectionState for use as Function2.
 */
internal class SectionVisibilityReference(private val receiver: Any) :
    Function2<ProductSection, Boolean, Unit> {
    /**
     * Both arguments pass through unchanged and in order.
     */
    override fun invoke(p1: ProductSection, p2: Boolean) {
        (receiver as HoldingsBehavior).updateSectionState(p1, p2)
    }
}

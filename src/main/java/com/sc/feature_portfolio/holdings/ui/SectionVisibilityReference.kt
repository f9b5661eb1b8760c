/*
 * Presents HoldingsBehavior.setSectionVisible as a Function2 of a section and a Boolean, bound to
 * the receiver given at construction; the receiver is kept as Any and cast on every call.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.ProductSection
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import crypto.StringLookup
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Section visibility function reference — wraps HoldingsBehavior.setSectionVisible for use as Function2.
 */
internal class SectionVisibilityReference(behavior: Any) :
    FunctionReferenceImpl(2, behavior, HoldingsBehavior::class.java, StringLookup.get(49257), StringLookup.get(49258), 0),
    Function2<ProductSection, Boolean, Unit> {
    /**
     * Both arguments pass through unchanged and in order.
     */
    override fun invoke(p1: ProductSection, p2: Boolean) {
        (receiver as HoldingsBehavior).setSectionVisible(p1, p2)
    }
}

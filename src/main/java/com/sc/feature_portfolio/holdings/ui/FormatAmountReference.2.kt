/*
 * Exposes HoldingsBehavior.formatAmount as a two-string Function2 bound to the receiver passed in,
 * so callers can hold a formatter without a HoldingsBehavior reference.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior
import crypto.StringLookup
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Format-amount function reference — wraps HoldingsBehavior.formatAmount for use as Function2.
 */
internal class FormatAmountReference(behavior: Any) :
    FunctionReferenceImpl(2, behavior, HoldingsBehavior::class.java, StringLookup.get(31693), StringLookup.get(31694), 0),
    Function2<String, String, String> {
    /**
     * The receiver is stored as Any, so a receiver of the wrong type only fails here, on the first
     * call.
     */
    override fun invoke(p1: String, p2: String): String = (receiver as HoldingsBehavior).formatAmount(p1, p2)
}

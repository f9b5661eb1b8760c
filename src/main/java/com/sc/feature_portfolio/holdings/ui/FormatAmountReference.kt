/*
 * Exposes HoldingsBehavior.formatAmount, bound to the given receiver, as a Function2 that takes
 * two strings and returns the formatted string.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.holdings.HoldingsBehavior
import eqwhbtf.an_2

internal class FormatAmountReference(receiver: Any?) :
        kotlin.jvm.internal.FunctionReferenceImpl(
            2,
            receiver,
            HoldingsBehavior::class.java,
            an_2.a(19732),
            an_2.a(19733),
            0
        ),
        Function2<String, String, String> {
    /**
     * The receiver is cast on each call, so it must be a HoldingsBehavior.
     */
    override fun invoke(p1: String, p2: String): String {
        return (receiver as HoldingsBehavior).formatAmount(p1, p2)
    }
}

/*
 * Passes the card's Measurer to SemanticsDesignInfo.setProvider for every SemanticsReceiver it is
 * invoked with; since it holds nothing else, each invocation registers the same measurer.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda
import t2.SemanticsDesignInfo
import v1.SemanticsReceiver

/** Exposes the card's measurer as design info in the layout's semantics. */
class `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$lambda$15$$inlined$ConstraintLayout$1`(
    val measurer: Measurer
) : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit> {

    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsDesignInfo.setProvider(receiver, measurer)
    }
}

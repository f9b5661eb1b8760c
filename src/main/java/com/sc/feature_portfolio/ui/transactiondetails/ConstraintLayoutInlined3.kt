/*
 * Passes the stored Measurer to SemanticsDesignInfo.setProvider whenever the semantics block runs;
 * the measurer is its only state, so repeated invocations register the same instance.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda
import t2.SemanticsDesignInfo
import v1.SemanticsReceiver

/** Exposes the measurer as design info in the layout's semantics. */
class `TransactionDetailsScreenKt$TransactionDetailsScreen$1$invoke$lambda$16$$inlined$ConstraintLayout$3`(
    val measurer: Measurer
) : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit> {

    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsDesignInfo.setProvider(receiver, measurer)
    }
}

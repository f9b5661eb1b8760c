/*
 * Puts an element at the parent's top, indented 40dp from the parent's start; being an object, one
 * shared instance serves every caller.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ContentRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(thisContentRow: ConstrainScope) {
        with(thisContentRow) {
            start.linkTo(parent.start, 40.dp)
            top.linkTo(parent.top)
        }
    }
}

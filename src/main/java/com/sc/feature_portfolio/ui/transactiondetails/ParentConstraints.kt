/*
 * Pins an element to the parent's top-start corner with no margins; it takes no references, so one
 * shared object serves every use.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.constraintlayout.compose.ConstrainScope

private object ParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(thisParent: ConstrainScope) {
        with(thisParent) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}

/*
 * Anchors an element in the parent's top-end corner by linking its end to the parent's end and its
 * top to the parent's top.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object LoanMarkerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(markerRef: ConstrainScope) {
        with(markerRef) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}

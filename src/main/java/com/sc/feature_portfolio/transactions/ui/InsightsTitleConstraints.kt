/*
 * Pins an element to the parent's start, top and bottom, so it sits at the left edge centred
 * vertically; the insight row places its leading icon with it.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object InsightsTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(titleRef: ConstrainScope) {
        with(titleRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

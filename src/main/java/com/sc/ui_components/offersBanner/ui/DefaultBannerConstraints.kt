/*
 * Pins the plain banner to the parent's top-start corner, with no end or bottom link.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object DefaultBannerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}

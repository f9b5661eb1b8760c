/*
 * Pins the loading placeholder to the parent's top-start corner, matching
 * DefaultBannerConstraints.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object LoadingBannerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}

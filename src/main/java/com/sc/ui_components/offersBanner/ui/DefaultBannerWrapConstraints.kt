/*
 * Anchors the element to the parent's bottom and both horizontal edges but keeps its width
 * wrapContent, so it sits centred along the bottom instead of stretching.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object DefaultBannerWrapConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
        }
    }
}

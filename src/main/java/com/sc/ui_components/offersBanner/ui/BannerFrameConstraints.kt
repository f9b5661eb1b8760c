/*
 * Constraint block that links all four edges of an element to the matching edges of its parent, so
 * the element is centred in the parent on both axes.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BannerFrameConstraints : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

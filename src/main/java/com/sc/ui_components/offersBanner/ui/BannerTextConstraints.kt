/*
 * Constraint block that anchors an element to its parent's top-end corner, 6 dp in from the top
 * and end edges. Its start and bottom are not linked.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BannerTextConstraints : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 6.dp)
            end.linkTo(parent.end, margin = 6.dp)
        }
    }
}

/*
 * Constraint block that anchors an element to its parent's top-start corner with no margins. Its
 * end and bottom are not linked.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BannerBoxConstraints : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}

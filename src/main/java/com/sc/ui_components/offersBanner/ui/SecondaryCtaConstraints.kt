/*
 * Constraint block that fills the parent's full width and the height from the parent's top down to
 * the top of the secondaryCTA reference.
 */
package com.sc.ui_components.offersBanner.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SecondaryCtaConstraints(private val secondaryCTA: ConstrainedLayoutReference) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // The bottom edge stops at secondaryCTA rather than at the parent. With
            // fillToConstraints on both axes, the element stretches to fill exactly that region
            // and ends where the CTA begins.
            bottom.linkTo(secondaryCTA.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

/*
 * Constraint block for a ConstraintLayout child that uses no margins, so the child covers exactly
 * the parent's area.
 */
package com.sc.invest.ui.article.list.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Links all four sides to the parent and fills the available space.
 */
internal object ArticleListPageConstraintsBlock2 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints takes each size from the span between the anchors linked above, so it
        // relies on both links on that axis.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}

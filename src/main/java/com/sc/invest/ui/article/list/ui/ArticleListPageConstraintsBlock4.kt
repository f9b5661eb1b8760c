/*
 * Constraint block that anchors a child 30dp above the parent's bottom and centres it horizontally
 * between 20dp side insets.
 */
package com.sc.invest.ui.article.list.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ArticleListPageConstraintsBlock4 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = 30.dp)
        // Sharing one value keeps the start and end insets equal.
        val margin = 20.dp
        scope.start.linkTo(scope.parent.start, margin = margin)
        scope.end.linkTo(scope.parent.end, margin = margin)
    }
}

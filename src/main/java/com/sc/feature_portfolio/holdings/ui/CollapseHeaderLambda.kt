/*
 * Border painter of the collapsed section header (DrawScope.(Size) -> Size): scales the size by
 * the collapse offset in px, which is 0 dp, so the collapsed header draws no border.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class CollapseHeaderLambda : Function2<DrawScope, Size, Size> {

    override operator fun invoke(scope: DrawScope, value: Size): Size {
        return value * with(scope) { collapseOffset.dp.toPx() }
    }

    private companion object {

        private val collapseOffset = 0
    }
}

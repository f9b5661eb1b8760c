/*
 * Builds a right triangle covering the lower-right half of the given size. The layout direction is
 * ignored, so the shape is the same in left-to-right and right-to-left layouts.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

private object TagViewTriangleShape : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(
        path: Path,
        size: Size,
        direction: LayoutDirection
    ) {
        // For an 8 by 12 size, the points are (8, 0), (8, 12) and (0, 12). A fill closes the
        // contour from (0, 12) back to (8, 0).
        path.moveTo(size.width, 0f)
        path.lineTo(size.width, size.height)
        path.lineTo(0f, size.height)
    }
}

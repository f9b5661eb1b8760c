/*
 * Places a dropdown popup next to its anchor: start-aligned with the anchor (end-aligned when that
 * would leave the window), below it (above when there is no room below), shifted by contentOffset.
 * The anchor and final menu bounds are reported to onPositionCalculated, which the chat smiley
 * menu uses for its transform origin.
 */
package menu

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class DropdownMenuPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit = { _, _ -> }
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val offsetX = with(density) { contentOffset.x.roundToPx() }
        val offsetY = with(density) { contentOffset.y.roundToPx() }
        val ltr = layoutDirection == LayoutDirection.Ltr
        val startX = if (ltr) anchorBounds.left + offsetX else anchorBounds.right - popupContentSize.width - offsetX
        val endX = if (ltr) anchorBounds.right - popupContentSize.width - offsetX else anchorBounds.left + offsetX
        val x = if (startX >= 0 && startX + popupContentSize.width <= windowSize.width) startX else endX
        val belowY = anchorBounds.bottom + offsetY
        val aboveY = anchorBounds.top - popupContentSize.height - offsetY
        val y = if (belowY + popupContentSize.height <= windowSize.height || aboveY < 0) belowY else aboveY
        onPositionCalculated(anchorBounds, IntRect(x, y, x + popupContentSize.width, y + popupContentSize.height))
        return IntOffset(x, y)
    }
}

/*
 * Implements bring-into-view for a classic Android View: it moves a child's local bounds into root
 * coordinates and asks the view hierarchy to show that rectangle on screen.
 */
package app.scroll.bringintoview

import android.graphics.Rect as AndroidRect
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal class ViewBringIntoViewParent(private val view: View) : BringIntoViewParent {
    override suspend fun bringIntoView(
        coordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?,
    ) {
        val offset = coordinates.positionInRoot()
        // Adding the root offset moves the bounds into root space, e.g. local (0,0,100,50) at
        // offset (10,200) becomes (10,200,110,250).
        val rect = boundsProvider()?.translate(offset = offset)
        if (rect != null) {
            // Float edges are truncated to Int, and false requests a non-immediate scroll.
            view.requestRectangleOnScreen(
                AndroidRect(
                    rect.left.toInt(),
                    rect.top.toInt(),
                    rect.right.toInt(),
                    rect.bottom.toInt(),
                ),
                false,
            )
        }
    }
}

/*
 * Defines how a parent scrolls a child's region into view. The bounds come through a provider and
 * may be null, in which case the View-based parent does nothing.
 */
package app.scroll.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Handles requests from a child to bring a region of its layout, given by [coordinates]
 * and the bounds from the provider, into view.
 */
internal interface BringIntoViewParent {
    suspend fun bringIntoView(coordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}

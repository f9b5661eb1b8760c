/*
 * Declares a suspending request to bring a rectangle, possibly null, into view.
 */
package app.scroll.bringintoview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Rect

@ExperimentalFoundationApi
interface BringIntoViewRequester {
    suspend fun bringRectIntoView(rect: Rect?)
}

/*
 * A scope that converts a local rectangle to root coordinates and makes suspending bring-into-view
 * requests with lazily supplied bounds.
 */
package app.scroll.bringintoview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Rect

@ExperimentalFoundationApi
interface BringIntoViewRequestScope {

    @ExperimentalFoundationApi
    fun calculateRectInRoot(localRect: Rect): Rect

    @ExperimentalFoundationApi
    suspend fun bringIntoView(rect: () -> Rect?)
}

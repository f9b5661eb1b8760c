/*
 * Outline with rounded corners for a view (UiStateErrorItem's content layout): the view's bounds
 * with the given corner radius, in pixels, on the corners that corner names.
 */
package com.sc.ui_utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedViewOutlineProvider(
    private val corner: Corner,
    private val radius: Float
) : ViewOutlineProvider() {

    enum class Corner {
        ALL
    }

    override fun getOutline(view: View, outline: Outline) {
        when (corner) {
            Corner.ALL -> outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}

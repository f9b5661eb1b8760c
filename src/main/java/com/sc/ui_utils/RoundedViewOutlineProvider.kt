/*
 * Outline with rounded corners for a view (UiStateErrorItem's content layout): the view's bounds
 * with the given corner radius, in pixels, on the corners that corner names (TOP: the outline runs
 * a radius below the view, so only the top corners show rounded; HeroOfferItem's image).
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
        ALL,
        TOP,
        BOTTOM
    }

    override fun getOutline(view: View, outline: Outline) {
        when (corner) {
            Corner.ALL -> outline.setRoundRect(0, 0, view.width, view.height, radius)
            Corner.TOP -> outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
            Corner.BOTTOM -> outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
        }
    }
}

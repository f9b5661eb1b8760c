/*
 * Picks one of two shade colors for a pager page from its current offset, recomputed on every
 * invoke.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import eqwhbtf.an_2

internal class ShadeColorProvider(
    private val horizontalPager: PagerScope,
    private val index: Int,
) : () -> Color {

    override fun invoke(): Color {
        return shadeColor()
    }

    // The shade depends on which side of the current scroll position the page lies.
    fun shadeColor(): Color {
        // A positive offset gets the first color; zero, as for the settled current page, or a
        // negative offset gets the second.
        val i: Color = if (horizontalPager.calculateCurrentOffsetForPage(index) > 0.0f) {
            Color(android.graphics.Color.parseColor(an_2.a(22780)))
        } else {
            Color(android.graphics.Color.parseColor(an_2.a(22781)))
        }
        return i
    }
}

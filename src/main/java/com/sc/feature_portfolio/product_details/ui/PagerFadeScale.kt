/*
 * Scales one pager page by how far it sits from the current position, which is read through
 * Pager.c for this page's index.
 */
package com.sc.feature_portfolio.product_details.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.Pager
import app.graphics.f0_2
import kotlin.math.absoluteValue
import ld0.n_2
import pager.scroll.b_2

@OptIn(ExperimentalPagerApi::class)
private class PagerFadeScale(
    private val pagerScrollInfo: b_2,
    private val index: Int
) : ((f0_2) -> Unit) {

    override fun invoke(graphicsLayer: f0_2) {
        val pageOffset =
            Pager.c(pagerScrollInfo, index).absoluteValue

        // The multiplier runs from 1 for the current page to 0 for a distant one. Worked numbers:
        // 1 gives scale 1, 0 gives 0.5, and 0.4 gives 0.4 + 0.3 = 0.7.
        val multiplier = 1f - n_2.b(pageOffset, 0f, 1f)

        // Interpolates the scale between 1 (current page) and 0.5 (one page away)
        val scale = (1f * multiplier + (0.5f * (1 - multiplier)))

        graphicsLayer.d(scale)
    }
}

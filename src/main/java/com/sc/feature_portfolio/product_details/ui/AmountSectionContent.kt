/*
 * Stores every argument of an AmountSection call, so the same call can be replayed later through
 * this (Composer?, Int) lambda with the composer it is given.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.a1_2
import app.casa.product.CasaProductItem

private class AmountSectionContent(
    private val modifier: Modifier,
    private val productDetail: CasaProductItem,
    private val hasInfoIcon: Boolean,
    private val onInfoIconClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The Int passed in is not read. The saved changed value, with its lowest bit forced on (for
     * example, 4 becomes 5), goes through a1_2.a instead.
     */
    override fun invoke(composer: Composer?, i: Int) {
        AmountSection(
            modifier = modifier,
            productDetail = productDetail,
            hasInfoIcon = hasInfoIcon,
            onInfoIconClick = onInfoIconClick,
            composer = composer,
            changed = a1_2.a(changed or 0x1),
            default = default,
        )
    }
}

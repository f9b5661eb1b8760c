/*
 * Supplies the lazy-list content type for each loan benefit row, so all rows share one type and
 * can reuse each other's compositions.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import com.sc.feature_cyroria.domain.entities.ProductBenefitEntity

// Content type of each benefit item; always null.
private class LoanBenefitKey(
    private val items: List<ProductBenefitEntity>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException here.
        items[index]
        return null
    }
}

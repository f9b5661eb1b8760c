/*
 * Fills a lazy list with one slot per benefit of a loan product. The slots carry no keys, so they
 * are tracked by position. Their content type comes from LoanBenefitKey, and their body comes from
 * LoanBenefitItemContent, which receives both the list and the product.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.sc.feature_cyroria.domain.entities.LoanProductEntity

private class LoanBenefitsList(
    private val product: LoanProductEntity
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = product.benefits
        val loanProduct = product
        // count is the full benefit count even though the item body draws only the first three
        // positions. With five benefits, two empty slots follow.
        scope.items(
            count = items.size,
            key = null,
            contentType = LoanBenefitKey(items),
            itemContent = composableLambdaInstance(-1091073711, true, LoanBenefitItemContent(items, loanProduct))
        )
    }
}

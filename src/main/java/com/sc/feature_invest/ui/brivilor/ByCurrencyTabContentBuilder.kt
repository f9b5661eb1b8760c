/*
 * Fills the by-currency lazy list. When the response has at least one currency detail, it adds the
 * tooltip heading, the currency section and a shared balance label, in that order. Otherwise the
 * list gets no items at all.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.lazy.LazyListScope
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import app.ui.util.a_2

internal class ByCurrencyTabContentBuilder(
    private val briviLorDetails: BriviLorDetailsResponseEntity,
    private val onTooltipClick: () -> Unit,
    private val dirty: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val it = briviLorDetails.currencyDetails
        // isNullOrEmpty smart-casts the list to non-null, so it can be passed straight to
        // ByCurrencyTabCurrencyContent.
        if (!it.isNullOrEmpty()) {
            LazyListScope.c(
                listScope,
                null,
                a_2.c(
                    ByCurrencyTabTooltipContent(onTooltipClick, dirty),
                    594_609_873,
                    true,
                ),
                3,
            )
            LazyListScope.c(
                listScope,
                null,
                a_2.c(
                    ByCurrencyTabCurrencyContent(it),
                    173_588_858,
                    true,
                ),
                3,
            )
            // The label reuses a prebuilt lambda from ComposableSingletons, so it captures nothing
            // from this builder.
            LazyListScope.c(listScope, null, `ComposableSingletons$BriviLorScreenKt`.labelBalanceLambda, 3)
        }
    }
}

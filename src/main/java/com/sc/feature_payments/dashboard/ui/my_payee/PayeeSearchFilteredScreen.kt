/*
 * Written from its caller (MyPayees) and its compiled-form piece
 * (ComposableSingletonsPayeeSearchFilteredScreen): the payee search results. Loaded results are
 * the payee cards, each drawn with the payee's icon and subtitle elements; taps go back as the
 * matching PayeeEntity. Any other state (no match, invalid query) draws no list.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.runtime.Composable
import app.payee.toPayeeItems
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.domain.entities.PayeeEntity
import payee3.Payee

@Composable
@NoCoverageGenerated
fun PayeeSearchFilteredScreen(
    payeesState: PayeesState,
    onDetailButtonClick: ((PayeeEntity) -> Unit)? = null,
    onPayeeItemClick: (PayeeEntity) -> Unit
) {
    if (payeesState is PayeesState.Loaded) {
        val items = payeesState.payees
        PayeesElement(
            payeeItems = items.toPayeeItems().filterIsInstance<Payee>(),
            isSelected = { false },
            onClick = { payeeItem: Payee ->
                items.firstOrNull { it.id == payeeItem.id }?.let(onPayeeItemClick)
            },
            onDetailButtonClick = onDetailButtonClick?.let { onDetailClick ->
                { payeeItem: Payee -> items.firstOrNull { it.id == payeeItem.id }?.let(onDetailClick) }
            },
            iconElement = { payeeItem -> IconElementByPayeeItem(payeeItem) },
            subTitleElement = { payeeItem -> SubTitleElementByPayeeItem(payeeItem) }
        )
    }
}

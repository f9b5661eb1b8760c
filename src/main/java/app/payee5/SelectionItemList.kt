/*
 * Pairs the full list of selection items with a filtered list, both empty by default.
 */
package app.payee5

import com.sc.feature_payments.add_payee.bill.data.SelectionItem

data class SelectionItemList(
    val full: List<SelectionItem> = emptyList(),
    val filtered: List<SelectionItem> = emptyList()
)

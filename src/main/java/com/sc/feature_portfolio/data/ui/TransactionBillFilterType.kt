/*
 * The bill filter of a card's transaction list: every transaction, billed ones or unbilled ones.
 */
package com.sc.feature_portfolio.data.ui

/**
 * tabName, titleHintTextKey and emptyHintTextKey are the translation keys the billed-filter tabs show
 * (TransactionListBilledFilterTabView): the tab's title, the hint under the tabs and the hint for a tab
 * with no transactions. No file names the keys, so they are read off the names; All shows no hints.
 */
enum class TransactionBillFilterType(
    val tabName: String,
    val titleHintTextKey: String? = null,
    val emptyHintTextKey: String? = null,
) {
    ALL("transactions.billFilter.all"),
    Billed("transactions.billFilter.billed", "transactions.billFilter.billed.hint", "transactions.billFilter.billed.empty"),
    UnBilled("transactions.billFilter.unbilled", "transactions.billFilter.unbilled.hint", "transactions.billFilter.unbilled.empty"),
}

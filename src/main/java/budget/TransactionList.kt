/*
 * Holds transaction items grouped under string keys, plus a footer state and a callback that opens
 * an item's detail.
 */
package budget

import com.sc.feature_timeline.ui.model.TransactionItem

data class TransactionList(
    val transactionItems: Map<String, List<TransactionItem>>,
    val footerState: TransactionListFooterState,
    val onLaunchDetail: (TransactionItem) -> Unit,
)

/*
 * Opens one transaction's details from a screen that holds the given FragmentManager. Its one
 * implementation is TransactionDetailsLauncher; the portfolio transaction tab and the insights
 * transaction list call open(item, fragmentManager, transactionId).
 */
package navigation

import androidx.fragment.app.FragmentManager
import com.sc.feature_timeline.ui.model.TransactionItem

interface TransactionDetailsNavigator {
    fun openTransaction(transactionItem: TransactionItem, childFragmentManager: FragmentManager)

    fun open(item: TransactionItem, fragmentManager: FragmentManager, transactionId: String?)
}

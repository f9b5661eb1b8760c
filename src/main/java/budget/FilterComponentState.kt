/*
 * Bundles what a filter component shows into one immutable value; month, currency, budget row and
 * total budget may be null, while the percent and account filter states are always set.
 */
package budget

import app.insights.BudgetEntity
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import com.sc.feature_insights.ui.transactionlist.state.TransactionMonthItem

data class FilterComponentState(
    val categoryAndTransactionNumber: String,
    val currency: String?,
    val transactionMonthItem: TransactionMonthItem?,
    val budgetItemState: BudgetItemState?,
    val transactionPercentState: TransactionPercentState,
    val accountsFilterEntryPointState: AccountsFilterEntryPoint,
    val totalBudget: BudgetEntity?,
)

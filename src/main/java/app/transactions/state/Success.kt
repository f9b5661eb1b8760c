/*
 * Carries the loaded transactions and insights as a success state.
 */
package app.transactions.state

import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity

data class TransactionsSuccess(
    val transactions: List<TransactionAndInsightEntity>
)

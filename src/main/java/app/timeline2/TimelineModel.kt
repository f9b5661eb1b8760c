/*
 * Holds one page of timeline transactions, their insight entities and an optional cursor string
 * for loading more.
 */
package app.timeline2

import com.sc.core_model.entities.TransactionEntity
import com.sc.core_model.entities.timeline.model.TransactionInsightEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class TimelineModel(
    val transactions: List<TransactionEntity>,
    val nextCursor: String?,
    val transactionInsights: List<TransactionInsightEntity>
)

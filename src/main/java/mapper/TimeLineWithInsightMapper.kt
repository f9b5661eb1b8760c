/*
 * Joins a timeline model's transactions with their insights by transaction id, and carries the
 * model's cursor over as the next cursor.
 */
package mapper

import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import app.timeline2.TimelineModel
import app.session3.Converter2

object TimeLineWithInsightMapper : Converter2<TimeLineWithInsightEntity, TimelineModel> {
    override fun convert(entity: TimelineModel): TimeLineWithInsightEntity {
        // Pairs each transaction with the first insight that refers to its id
        val transactionAndInsights = entity.transactions.map { transaction ->
            val insight = entity.transactionInsights.find { insight ->
                insight.transactionId == transaction.id
            }
            // A transaction with no matching insight is kept with a null insight, and the output
            // order follows the transactions. Matching scans the insights once per transaction, so
            // 50 transactions and 20 insights can take up to 1000 comparisons.
            TransactionAndInsightEntity(transactionEntity = transaction, transactionInsightEntity = insight)
        }
        return TimeLineWithInsightEntity(
            transactions = transactionAndInsights,  nextCursor = entity.nextCursor
        )
    }
}

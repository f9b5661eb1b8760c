/*
 * Pairs each transaction of a product timeline with the first insight whose transactionId matches
 * its id. A null insight entry never matches.
 */
package mapper

import com.sc.core_model.entities.ProductTimelineEntity
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import app.session3.Converter2

object ProductTimelineToTimeLineMapper : Converter2<TimeLineWithInsightEntity, ProductTimelineEntity>{
    override fun convert(entity: ProductTimelineEntity): TimeLineWithInsightEntity {
        val transactionAndInsights = entity.transactions.map { transaction ->
            val insight = entity.transactionInsights.find { insight ->
                insight?.transactionId == transaction.id
            }
            // A transaction with no match is kept with a null insight, and the order follows the
            // transactions.
            TransactionAndInsightEntity(transactionEntity = transaction, transactionInsightEntity = insight)
        }
        // The nextCursor is always null here, so callers get no cursor from this result.
        return TimeLineWithInsightEntity(
            transactions = transactionAndInsights,
            nextCursor = null
        )
    }
}

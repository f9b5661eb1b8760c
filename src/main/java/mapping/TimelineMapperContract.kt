/*
 * Builds the entries of a transaction timeline from domain entities: date headers, insights,
 * offers, text rows and transactions. app.timeline.TimelineItemMapper implements it; the timeline
 * view models and their paging steps are typed on this contract.
 */
package mapping

import app.feed.items.TransactionOffer
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import com.sc.core_model.entities.timeline.model.InsightModel
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.feature_timeline.ui.model.TransactionItem
import timeline.TimelineEntry

interface TimelineMapperContract {
    fun toTextItem(text: String): TimelineEntry

    fun toHeaderItem(
        date: String,
        productType: ProductType,
        insightsStatusEntity: InsightsStatusEntity?,
        isRemoveWhenDismissInsight: Boolean,
    ): TimelineEntry

    fun toInsightItem(
        date: String,
        insightModel: InsightModel,
        isRemoveWhenDismissInsight: Boolean,
        isHighPriority: Boolean,
    ): TimelineEntry

    fun toOfferItem(offerEntity: OfferEntity?): TransactionOffer

    fun toTransactionItem(transactionEntity: TransactionAndInsightEntity): TransactionItem

    fun toLoanTransactionItem(transactionEntity: TransactionAndInsightEntity, title: String): TimelineEntry

    fun toHighPriorityInsightModel(entity: HighPriorityInsightEntity): HighPriorityInsightModel
}

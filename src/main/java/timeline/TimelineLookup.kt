/*
 * Finds a stored timeline entity for a product type in the per-product map kept in a
 * TimelineLocalStore.
 */
package timeline

import com.sc.core_model.entities.ProductType
import androidx.paging.PagingSource
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.feature_portfolio.data.storage.TimelineTransactionsPagingSource

class TimelineLookup(val timelineLocalStore: TimelineLocalStore) {


    // Null when nothing is stored for the product type or its last fetch failed.
    fun findTimeline(productType: ProductType): TimeLineWithInsightEntity? {
        return timelineLocalStore.timelinesByProduct[productType]
    }

    // A new source on each call: a PagingSource that was invalidated cannot be reused.
    fun retrieveTransactionsAsPagingSource(): PagingSource<Int, TransactionAndInsightEntity> =
        TimelineTransactionsPagingSource(this)

}

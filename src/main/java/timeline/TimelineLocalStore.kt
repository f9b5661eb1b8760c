/*
 * Holds mutable in-memory state: a selected product type, transactions, per-product timeline maps
 * and the current filter; the lists start empty and the nullable fields start null.
 */
package timeline

import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import app.transactions.state.TransactionsSuccess

class TimelineLocalStore {
    var productType:ProductType? = null
    val transactions:ArrayList<TransactionAndInsightEntity> = ArrayList()
    /**
     * TimelineLookup scans this list in order, so the earliest map holding a product type wins.
     */
    val timelinesByProduct:ArrayList<Map<ProductType, TimeLineWithInsightEntity?> > = ArrayList()
    var currentFilter: Any? = null

    companion object
}

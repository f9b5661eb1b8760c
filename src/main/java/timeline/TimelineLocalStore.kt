/*
 * Holds mutable in-memory state: a selected product type, transactions, a per-product timeline map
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
     * Each product type's last fetched timeline (null after a failed fetch); a new fetch replaces it.
     */
    var timelinesByProduct: Map<ProductType, TimeLineWithInsightEntity?> = emptyMap()
    var currentFilter: Any? = null

    companion object
}

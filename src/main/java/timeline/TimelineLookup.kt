/*
 * Finds a stored timeline entity for a product type in the per-product map kept in a
 * TimelineLocalStore.
 */
package timeline

import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity

class TimelineLookup(val timelineLocalStore: TimelineLocalStore) {


    // Null when nothing is stored for the product type or its last fetch failed.
    fun findTimeline(productType: ProductType): TimeLineWithInsightEntity? {
        return timelineLocalStore.timelinesByProduct[productType]
    }

}

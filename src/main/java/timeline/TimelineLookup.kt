/*
 * Finds a stored timeline entity for a product type by scanning the list of maps kept in a
 * TimelineLocalStore.
 */
package timeline

import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity

class TimelineLookup(val timelineLocalStore: TimelineLocalStore) {


    // Returns the timeline from the first stored map that has an entry for the product type.
    fun findTimeline(productType: ProductType): TimeLineWithInsightEntity? {
        val timeline = timelineLocalStore.timelinesByProduct.firstOrNull { map ->
            map.containsKey(productType)
        }

        // This is null when no map matches, and first() cannot throw because the matched map holds
        // at least one entry.
        return timeline?.values?.first()
    }

}

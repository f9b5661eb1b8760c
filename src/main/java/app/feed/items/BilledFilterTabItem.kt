/*
 * Timeline entry holding one text label, empty unless one is given.
 */
package app.feed.items

import com.sc.core_utils.NoCoverageGenerated
import timeline.TimelineEntry

@NoCoverageGenerated
data class BilledFilterTabItem(val text: String = "") : TimelineEntry()

/*
 * Timeline entry holding one required text label, compared by value.
 */
package app.feed.items

import com.sc.core_utils.NoCoverageGenerated
import timeline.TimelineEntry

@NoCoverageGenerated
data class FooterItem(val text: String) : TimelineEntry()

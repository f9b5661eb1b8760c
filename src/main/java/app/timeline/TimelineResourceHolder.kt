/*
 * Holds the IconResolver as resourceProvider, which TimelineItemMapper uses to turn icon names
 * into ids.
 */
package app.timeline

import com.sc.ui_resources.IconResolver

class TimelineResourceHolder constructor(val resourceProvider: IconResolver)

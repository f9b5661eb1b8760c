/*
 * Marks a refresh request as a singleton HtmlEvent.
 */
package html.content

import html.event.HtmlEvent

object HtmlRefreshAction: HtmlEvent

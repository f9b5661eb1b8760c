/*
 * Marks a refresh request as a singleton HtmlEvent.
 */
package html.content

import webcontent.HtmlEvent

object HtmlRefreshAction: HtmlEvent

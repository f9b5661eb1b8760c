/*
 * Marks a back request as a singleton HtmlEvent.
 */
package html.content

import html.event.HtmlEvent

object HtmlBackAction : HtmlEvent

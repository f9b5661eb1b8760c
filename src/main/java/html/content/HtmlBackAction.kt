/*
 * Marks a back request as a singleton HtmlEvent.
 */
package html.content

import webcontent.HtmlEvent

object HtmlBackAction : HtmlEvent

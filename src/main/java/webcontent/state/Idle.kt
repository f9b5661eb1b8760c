/*
 * Defines Idle, a data-free singleton: the state before the first fetch, and the event the header's
 * close icon sends.
 */
package webcontent.state

import webcontent.HtmlEvent
import webcontent.HtmlState

internal object Idle : HtmlEvent, HtmlState

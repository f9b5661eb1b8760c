/*
 * Defines Idle, a data-free singleton HtmlEvent, so every reference is one instance.
 */
package webcontent.state

import webcontent.HtmlEvent

internal object Idle : HtmlEvent

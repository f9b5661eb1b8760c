/*
 * Defines Initial, a data-free singleton HtmlEvent that is separate from Idle.
 */
package webcontent.state

import webcontent.HtmlEvent

internal object Initial : HtmlEvent

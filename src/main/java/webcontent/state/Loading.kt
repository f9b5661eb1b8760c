/*
 * Defines Loading, a payload-free singleton HtmlState, so every reference is one instance.
 */
package webcontent.state

import webcontent.HtmlState

internal object Loading : HtmlState

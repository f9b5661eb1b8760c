/*
 * Defines Failed, a singleton HtmlState that carries no error details or payload.
 */
package webcontent.state

import webcontent.HtmlState

internal object Failed : HtmlState

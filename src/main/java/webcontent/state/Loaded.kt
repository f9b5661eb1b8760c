/*
 * Wraps an HTML string as an HtmlState, with equality, hash and text form based only on that
 * string, like a data class.
 */
package webcontent.state

import webcontent.HtmlState

internal class Loaded(val htmlString: String) : HtmlState {

    override fun toString(): String = "Loaded(htmlString=$htmlString)"

    override fun equals(other: Any?): Boolean = other is Loaded && htmlString == other.htmlString

    override fun hashCode(): Int = htmlString.hashCode()
}

/*
 * The states an HTML view moves through: initial, loaded with markup text, or failed.
 */
package html.content

import webcontent.HtmlState

sealed interface HtmlContent: HtmlState {
    object HtmlInitial : HtmlContent
    data class HtmlLoaded(val htmlString: String) : HtmlContent
    object HtmlFailed : HtmlContent
}

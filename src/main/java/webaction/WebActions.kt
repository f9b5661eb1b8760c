/*
 * What the insights web view hands to its screen: a link tapped in the page (its text), and the
 * callback the page's messages are sent back through.
 */
package webaction

import mvi.UiAction

data class OpenInsightsLink(val text: String) : UiAction

data class LoadHtmlContent(val sendCallback: (String) -> Unit) : UiAction

/*
 * Wraps a plain string message as an HtmlEvent.
 */
package app.messaging

import webcontent.HtmlEvent

class TextMessage(val message: String) : HtmlEvent {
}

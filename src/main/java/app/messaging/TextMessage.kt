/*
 * Wraps a plain string message as an HtmlEvent.
 */
package app.messaging

import app.events.HtmlEvent

class TextMessage(val message: String) : HtmlEvent {
}

/*
 * Carries a string-accepting callback, held as sendMessage, as an HtmlEvent.
 */
package app.messaging

import webcontent.HtmlEvent

class CallbackMessageSender(val sendMessage: (String) -> Unit) : HtmlEvent

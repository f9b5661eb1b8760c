/*
 * MessageListener ignoring start, end and each message, which may be null.
 */
package callbacks

import app.ui.callbacks.MessageListener

class OptionalMessageHandler : MessageListener {

    override fun onStart() {}

    override fun onMessage(message: String?) {
    }

    override fun onEnd() {}

}

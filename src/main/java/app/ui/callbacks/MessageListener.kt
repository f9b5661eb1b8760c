/*
 * Start and end callbacks around message delivery; onMessage accepts null, so implementers must
 * handle a missing message.
 */
package app.ui.callbacks

interface MessageListener {
    fun onStart()
    fun onMessage(message: String?)
    fun onEnd()
}

/*
 * Decides whether the chat may send and type, and tells its listeners (PelvitorSendMessageEnabler;
 * PelvitorChatInteractor listens). Written from that implementation and the listener.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.sendIcon

interface SendMessageEnabler {
    fun attachStateListener(listener: StateChangedListener)
    fun detachStateListener(listener: StateChangedListener)
    fun onInputChanged(input: CharSequence?)
    fun start()
    fun stop()

    interface StateChangedListener {
        fun sendingEnabled()
        fun sendingDisabled()
        fun typingEnabled()
        fun typingDisabled()
    }
}

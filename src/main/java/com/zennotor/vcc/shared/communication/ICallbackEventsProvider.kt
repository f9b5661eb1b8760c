package com.zennotor.vcc.shared.communication

/** Receives the server's callbacks for the interaction once its callback channel is open (CallbackEventsProvider; the cleanup and the media initializer/terminator use it). */
interface ICallbackEventsProvider {
    fun initializeCallback()

    fun close()
}

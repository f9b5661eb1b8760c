package com.zennotor.vcc.shared.communication.callback

/** Receives the server's callbacks for the interaction once its callback channel is open. */
interface ICallbackEventsProvider {
    fun initializeCallback()

    fun close()
}

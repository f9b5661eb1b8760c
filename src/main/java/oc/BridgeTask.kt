/*
 * Runs off the UI thread for CardCaptureBridgeHandler.handler (mode 1): starts the card capture
 * the stored request asks for.
 */
package oc

import app.ekyc.CardCaptureBridgeHandler

class BridgeTask(
    private val handler: CardCaptureBridgeHandler,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 1) {
            handler.launchCardCapture()
        }
    }
}

/*
 * Runnable that starts the capture activity through the owner's bridge with request code 100.
 */
package app.ekyc

import android.content.Intent

class CardCaptureLauncher(val owner: CardCaptureBridgeHandler, val intent: Intent) : Runnable {
    override fun run() {
        owner.bridge.startActivityForResult(owner, intent, 100)
    }
}

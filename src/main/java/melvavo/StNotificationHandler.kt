/*
 * Hands the soft-token notifications posted on MelvaVoState to the out-of-band handler, which opens
 * the approval screen. handleMelvaVoEvents suspends for as long as the caller's scope lives.
 */
package melvavo

import app.melvavo.OobNotificationHandler

class StNotificationHandler(private val oobNotificationHandler: OobNotificationHandler) {
    suspend fun handleMelvaVoEvents() {
        MelvaVoState.notifications.collect { oobNotificationHandler.handleNotification(it) }
    }
}

/*
 * Maps host-facing events onto AndroidBroadcastManager sends and keeps the state for incoming
 * monitoring. Closing events emit a legacy action with an Int result and then a newer action with
 * no extras, so hosts listening for either form are notified. startIncomingBroadcastsMonitoring
 * stores a listener and calls registerReceivers. stopIncomingBroadcastsMonitoring clears the
 * listener, unregisters everything in registeredReceiversList, then empties the list.
 */
package com.zennotor.vcc.android.communication

import android.content.BroadcastReceiver
import javax.inject.Inject
import timber.log.Timber

/**
 * API for outgoing and incoming broadcasts between Pelvitor Module and APP hosting it.
 *
 * #Outgoing broadcasts
 * * PELVITOR_CLOSING_SUCCESSFUL - Pelvitor is closed.
 * * PELVITOR_CLOSING_ERROR - Pelvitor is closed with an error.
 * * USER_ACTIVITY - whether the user is active.
 */
open class PelvitorDefaultExternalAppCommunicationApi @Inject constructor(
    private val broadcastManager: AndroidBroadcastManager
) : ExternalAppCommunicationApi {

    /**
     * Receivers to drop on stop; unregisterReceivers clears the list after handing it to the
     * manager, so a repeated stop passes an empty list.
     */
    private val registeredReceiversList = arrayListOf<BroadcastReceiver>()

    override fun broadcastPelvitorClosedSuccessfully() {
        Timber.d("broadcastPelvitorClosedSuccessfully")

        broadcastPelvitorClosedSuccessfullyLegacy()
        broadcastManager.sendBroadcast(OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_OK_KEY)
    }

    override fun broadcastPelvitorClosedWithError() {
        Timber.w("broadcastPelvitorClosedWithError")

        broadcastPelvitorClosedWithErrorLegacy()
        broadcastManager.sendBroadcast(OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_ERROR_KEY)
    }

    override fun broadcastPelvitorHidden() {
        Timber.d("broadcastPelvitorHidden")

        broadcastManager.sendBroadcast(OUTGOING_INTENT_PELVITOR_HIDDEN)
    }

    private fun broadcastPelvitorClosedSuccessfullyLegacy() {
        Timber.d("broadcastPelvitorClosedSuccessfullyLegacy")
        // The result is sent as an Int under the legacy action: 1 here and 0 in the error variant,
        // so a receiver tells the outcome by the payload and not by the action.
        broadcastManager.sendBroadcast(
            OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_KEY_LEGACY,
            OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY, 1
        )
    }

    private fun broadcastPelvitorClosedWithErrorLegacy() {
        Timber.w("broadcastPelvitorClosedWithErrorLegacy")

        broadcastManager.sendBroadcast(
            OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_KEY_LEGACY,
            OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY, 0
        )
    }

    /**
     * Sent on every call, with the Boolean under its own payload key, for example false for an
     * inactive user.
     */
    override fun broadcastUserActivity(userIsActive: Boolean) {
        broadcastManager.sendBroadcast(
            OUTGOING_INTENT_USER_ACTIVITY_KEY,
            OUTGOING_INTENT_USER_ACTIVITY_BOOL_PAYLOAD_KEY,
            userIsActive
        )
    }

    override fun broadcastSessionExtend() {
        // Sent with no extras; the action alone signals the session extension.
        broadcastManager.sendBroadcast(SESSION_EXTENSION_INTENT_ACTION)
    }

    /**
     * Stores the listener and starts receivers.
     */
    override fun startIncomingBroadcastsMonitoring(listener: ExternalAppCommunicationApiListener) {
        Timber.d("startIncomingBroadcastsMonitoring, listener: $listener")

        this.listener = listener
        registerReceivers()
    }

    /**
     * Drops the listener and stops receivers.
     */
    override fun stopIncomingBroadcastsMonitoring() {
        Timber.d("stopIncomingBroadcastsMonitoring")

        listener = null
        unregisterReceivers()
    }

    private var listener: ExternalAppCommunicationApiListener? = null

    private fun registerReceivers() {
        if (registeredReceiversList.isEmpty()) {
            // No incoming receivers are registered here.
        }
    }

    private fun unregisterReceivers() {
        Timber.d("unregisterReceivers")

        // Uses the manager's list form, which unregisters each receiver from both of its channels.
        broadcastManager.unregisterReceivers(registeredReceiversList)
        registeredReceiversList.clear()
    }
}

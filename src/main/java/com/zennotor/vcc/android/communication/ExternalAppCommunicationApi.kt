/*
 * What the component tells the host app by broadcasts
 * (PelvitorDefaultExternalAppCommunicationApi): closed, closed with an error, hidden, the user's
 * activity, a session extension; and the host's broadcasts it listens to.
 */
package com.zennotor.vcc.android.communication

interface ExternalAppCommunicationApi {
    fun broadcastPelvitorClosedSuccessfully()
    fun broadcastPelvitorClosedWithError()
    fun broadcastPelvitorHidden()
    fun broadcastUserActivity(userIsActive: Boolean)
    fun broadcastSessionExtend()
    fun startIncomingBroadcastsMonitoring(listener: ExternalAppCommunicationApiListener)
    fun stopIncomingBroadcastsMonitoring()
}

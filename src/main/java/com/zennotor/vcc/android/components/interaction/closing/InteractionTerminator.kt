/*
 * Closes the interaction (PelvitorInteractionTerminator): forced by the client, after the session
 * expired, or from the summary.
 */
package com.zennotor.vcc.android.components.interaction.closing

interface InteractionTerminator {
    fun closeClientForced()
    fun closeSessionExpired()
    fun closeSummary()
}

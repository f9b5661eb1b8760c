/*
 * Defines application-level navigation: showing the interaction view, moving to background
 * initialization, closing with a reason, with a summary or plainly, and reporting a failed
 * reconnect.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

import io.reactivex.Single
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo

interface ApplicationNavigator {

    /**
     * The user's answer to a leave prompt: stay, disconnect, or close entirely. The two ask
     * methods each emit one of these.
     */
    sealed class CloseDecision {
        object Cancel : CloseDecision()
        object Disconnect : CloseDecision()
        object ClosePelvitor : CloseDecision()
    }

    fun showInteractionView()

    fun goToBackgroundInitialization()

    fun closePelvitor(closingReasonInfo: ClosingReasonInfo)

    fun closePelvitorWithSummary()

    fun closePelvitor()

    fun notifyReconnectFailed()

    fun askIfDisconnect(): Single<CloseDecision>

    fun askIfDisconnectOrClose(): Single<CloseDecision>
}

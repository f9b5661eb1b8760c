/*
 * Defines the contract for whatever owns the running session: it holds the session flow and the
 * session mode, both of which may be reassigned mid-session. It also answers questions about token
 * expiry and about whether a summary or a deeplink start may run.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow

/**
 * The common interface for providing specific session flows to currently running session
 */
interface SessionProvider {

    /**
     * Property for currently running flow implementation (can be updated during the session)
     */
    var currentSessionFlow: SessionFlow

    /**
     * Called when the nwc interaction has ended.
     */
    fun nwcInteractionHasEnded()

    /**
     * Returns true if the current external token has expired
     */
    fun hasExternalTokenExpired(): Boolean

    fun initialize()

    /**
     * Mode of the currently running session (can be updated during the session)
     */
    var sessionMode: SessionMode

    /**
     * Callers that omit the flag pass false; the shown code does not say what implementations add
     * when it is true.
     */
    fun canRunSummaryForNoWaiting(withForegroundAppCheck: Boolean = false): Boolean

    fun canInitializeFromDeeplink(): Boolean

    sealed class SessionMode {

        object Uninitialized : SessionMode()

        object NoWaiting : SessionMode()

        sealed class CC : SessionMode() {
            /**
             * Builds a set on each call and tests membership against the object singletons, so
             * ChatWithCc and CcFromDeeplink give true and AvWithCc gives false.
             */
            fun isOnlyChat(): Boolean = this in setOf(ChatWithCc, CcFromDeeplink)

            object ChatWithCc : CC()

            object CcFromDeeplink : CC()

            object AvWithCc : CC()
        }

        object NonCc : SessionMode()

        object ModeUnset : SessionMode()
    }
}

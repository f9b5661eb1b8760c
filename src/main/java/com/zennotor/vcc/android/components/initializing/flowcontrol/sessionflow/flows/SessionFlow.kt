/*
 * One way of starting a session (continuous chat, continuous chat with audio and video, chat
 * without waiting); it completes once the session's supplementary resources are in.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import io.reactivex.Completable

interface SessionFlow {
    fun executeSessionFlow(isNewSession: Boolean): Completable
}

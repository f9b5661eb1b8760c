/*
 * Hands out the session flow of a session mode (PelvitorSessionFlowProvider; PelvitorSessionProvider
 * asks it when the mode is known). Written from that implementation and its caller.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow

interface SessionFlowProvider {
    fun getSessionFlow(sessionMode: SessionMode): SessionFlow
}

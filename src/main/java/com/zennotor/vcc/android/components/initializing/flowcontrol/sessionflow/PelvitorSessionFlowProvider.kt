/*
 * Maps each session mode to the flow object that drives it, using flows supplied by injection.
 * Several modes share one flow instance, and looking up a mode is the only way to get a flow out.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow

@Singleton
class PelvitorSessionFlowProvider @Inject constructor(
    ccFlowHelper: ContinuousChatSessionFlow,
    ccAvFlowHelper: ContinuousChatAVSessionFlow,
    noWaitingFlow: NoWaitingChatSessionFlow
) : SessionFlowProvider {
    /**
     * Both continuous-chat text modes share one flow, and so do NonCc and NoWaiting. ModeUnset and
     * Uninitialized have no entry.
     */
    private val sessionFlows = mapOf(
        SessionMode.CC.ChatWithCc to ccFlowHelper,
        SessionMode.CC.CcFromDeeplink to ccFlowHelper,
        SessionMode.CC.AvWithCc to ccAvFlowHelper,
        SessionMode.NonCc to noWaitingFlow,
        SessionMode.NoWaiting to noWaitingFlow,
    )

    override fun getSessionFlow(sessionMode: SessionMode): SessionFlow {
        // A mode missing from the map, such as ModeUnset, makes this throw rather than return
        // null.
        return sessionFlows[sessionMode]
            ?: throw IllegalArgumentException("Can not find $sessionMode in provider")
    }
}

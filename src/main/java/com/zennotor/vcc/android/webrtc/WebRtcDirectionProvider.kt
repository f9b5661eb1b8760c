/*
 * Holds the short ids for the client and the two agents, plus the direction ids that join a source
 * id to a target id.
 */
package com.zennotor.vcc.android.webrtc

class WebRtcDirectionProvider {

	companion object {

		const val clientId = "c"
		const val agentHostId = "a"
		const val agentGuestId = "aII"
		const val clientToAgentHostId = "c2a"
		const val clientToAgentGuestId = "c2aII"
		const val agentHostToAgentGuestId = "a2aII"
		const val agentGuestToAgentHostId = "aII2a"
		const val agentHostToClientId = "a2c"
		const val agentGuestToClientId = "aII2c"

		/**
		 * A direction id is source + separator + target; for example, "aII" + "2" + "c" gives
		 * "aII2c".
		 */
		const val separator = "2"

	}

}

/*
 * The REST proxies' message inspector (RestProxyBase): stamps each request with the current
 * session's, interaction's and party's ids, reports while the interaction or party id is still
 * unset (RestProxyBase then skips the calls it names), and sends the configuration's cookies with
 * every request. Written from its generated factory (session object, interaction object,
 * configuration), IRestMessageInspector and RestProxyBase; the cookies are the configuration's
 * cookieHashMap, which nothing else reads.
 */
package com.zennotor.vcc.shared.communication.proxies

import com.koushikdutta.ion.builder.Builders
import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RequestIdentifiers
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject

@Singleton
class CurrentSessionRestMessageInspector @Inject constructor(
    private val sessionObject: ISessionObject,
    private val interactionObject: IInteractionObject,
    private val interactionConfig: InteractionConfig
) : IRestMessageInspector {

    override fun checkInteractionObjectValuesIsNull(): Boolean =
        interactionObject.interactionId == null || interactionObject.partyId == null

    override fun inspectRequest(request: RestRequest) {
        val identifiers = RequestIdentifiers()
        identifiers.sessionId = sessionObject.sessionId
        identifiers.interactionId = interactionObject.interactionId
        identifiers.partyId = interactionObject.partyId
        request.requestIdentifiers = identifiers
    }

    override fun addIonHeaders(builder: Builders.Any.B) {
        val cookies = interactionConfig.cookieHashMap
        if (!cookies.isNullOrEmpty()) {
            builder.setHeader("Cookie", cookies.entries.joinToString("; ") { "${it.key}=${it.value}" })
        }
    }
}

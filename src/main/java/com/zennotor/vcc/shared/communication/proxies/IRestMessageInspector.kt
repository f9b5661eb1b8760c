package com.zennotor.vcc.shared.communication.proxies

import com.koushikdutta.ion.builder.Builders
import com.zennotor.vcc.android.rest.RestRequest

/** Looks at each REST request before it leaves: fills in the session's values and adds the headers. */
interface IRestMessageInspector {
    fun checkInteractionObjectValuesIsNull(): Boolean

    fun inspectRequest(request: RestRequest)

    fun addIonHeaders(builder: Builders.Any.B)
}

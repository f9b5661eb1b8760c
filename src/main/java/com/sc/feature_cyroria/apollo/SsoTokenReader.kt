/*
 * Builds a GetSSOQuery.SsoToken by reading four string fields in RESPONSE_FIELDS order and passing
 * them to the constructor in that same order.
 */
package com.sc.feature_cyroria.apollo

import com.sc.feature_cyroria.apollo.SsoQuery.SsoToken
import com.apollographql.apollo.api.internal.ResponseReader

object SsoTokenReader : (ResponseReader) -> SsoToken {
    override fun invoke(reader: ResponseReader): SsoToken {
        // Each !! throws NullPointerException on a null field, so an incomplete token response
        // fails here.
        val __typename0:String = reader.readString(SsoToken.RESPONSE_FIELDS[0])!!
        val access_token0:String = reader.readString(SsoToken.RESPONSE_FIELDS[1])!!
        val id_token0:String = reader.readString(SsoToken.RESPONSE_FIELDS[2])!!
        val refresh_token0:String = reader.readString(SsoToken.RESPONSE_FIELDS[3])!!
        return SsoToken(__typename0, access_token0, id_token0, refresh_token0)
    }
}

/*
 * Writes a SsoQuery.SsoToken as four string fields: typename, access token, id token and
 * refresh token.
 */
package cyroria

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.SsoQuery
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductGroupWriter(
    val data: SsoQuery.SsoToken
) : ResponseFieldMarshaller {

    /**
     * The field descriptors come from RESPONSE_FIELDS rather than FIELDS, and each value goes to
     * the entry of the same index, 0 through 3, so the write order must match that array.
     */
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(field = SsoQuery.SsoToken.RESPONSE_FIELDS[0], value = data.accessToken)

        writer.writeString(field = SsoQuery.SsoToken.RESPONSE_FIELDS[1], value = data.idToken)

        writer.writeString(field = SsoQuery.SsoToken.RESPONSE_FIELDS[2], value = data.refreshToken)

        writer.writeString(field = SsoQuery.SsoToken.RESPONSE_FIELDS[3], value = data.expiry)
    }
}

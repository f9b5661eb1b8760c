/*
 * Writes IcmProfileIdQuery.CredentialsData as two scalar fields, typeName then profileId, keyed by
 * their positions in RESPONSE_FIELDS.
 */
package apollo.mutation

import com.sc.feature_authentication.apollo.IcmProfileIdQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CredentialsMarshaller(private val data: IcmProfileIdQuery.CredentialsData) : ResponseFieldMarshaller
{
    override fun marshal(writer: ResponseWriter)
    {
        writer.writeString(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[0], data.typeName)
        writer.writeString(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[1], data.profileId)
    }

}

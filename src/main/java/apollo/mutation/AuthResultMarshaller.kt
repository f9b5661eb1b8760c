/*
 * Writes AuthData's __typename under its first field, then hands the nested profile to
 * ProfileMarshaller under the second field, chaining the two marshallers.
 */
package apollo.mutation

import com.sc.feature_authentication.apollo.CustomerProfileQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AuthResultMarshaller(private val data: CustomerProfileQuery.AuthData) : ResponseFieldMarshaller
{
    override fun marshal(writer: ResponseWriter)
    {
        writer.writeString(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[0], data.typeName)
        writer.writeObject(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[1], ProfileMarshaller(data.profile))
    }

}

/*
 * Writes AuthData's __typename under its first field, then hands the nested profile to
 * ProfileMarshaller under the second field, chaining the two marshallers.
 */
package apollo.mutation

import com.sc.feature_authentication.apollo.CustomerProfileQuery
import apollo.reader.k_2
import apollo.reader.p_2

class AuthResultMarshaller(private val data: CustomerProfileQuery.AuthData) : k_2
{
    override fun a(writer: p_2)
    {
        writer.a(CustomerProfileQuery.AuthData.FIELDS[0], data.__typename)
        writer.c(CustomerProfileQuery.AuthData.FIELDS[1], ProfileMarshaller(data.profile))
    }

}

/*
 * Writes a CustomerProfileQuery.ProfileData to an Apollo ResponseWriter: first its __typename
 * under the first declared field, then its customer profile fragment through a
 * CustomerProfileWriter.
 */
package apollo.mutation

import app.graphql.writers.CustomerProfileWriter
import com.sc.feature_authentication.apollo.CustomerProfileQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProfileMarshaller(private val data: CustomerProfileQuery.ProfileData) : ResponseFieldMarshaller
{
    override fun marshal(writer: ResponseWriter)
    {
        writer.writeString(CustomerProfileQuery.ProfileData.RESPONSE_FIELDS[0], data.typeName)

        val customerProfileFragment = data.fragments.customerProfileFragment


        writer.writeFragment(CustomerProfileWriter(customerProfileFragment))
    }

}

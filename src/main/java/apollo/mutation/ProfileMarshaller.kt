/*
 * Writes a CustomerProfileQuery.ProfileData to a p_2 writer: first its __typename under the first
 * declared field, then its customer profile fragment through a CustomerProfileWriter.
 */
package apollo.mutation

import app.graphql.writers.CustomerProfileWriter
import com.sc.feature_authentication.apollo.CustomerProfileQuery
import apollo.reader.k_2
import apollo.reader.p_2

class ProfileMarshaller(private val data: CustomerProfileQuery.ProfileData) : k_2
{
    override fun a(writer: p_2)
    {
        writer.a(CustomerProfileQuery.ProfileData.FIELDS[0], data.__typename)

        val customerProfileFragment = data.fragments.customerProfileFragment


        writer.h(CustomerProfileWriter(customerProfileFragment))
    }

}

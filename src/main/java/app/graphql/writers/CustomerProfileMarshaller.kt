/*
 * Writes a customer profile's LastLogin: its typename with FIELDS[0], then its LongValue fragment
 * through PriceFieldsWriter2 (the LongValue writer), mirroring CustomerProfileNodeWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomerProfileMarshaller(
    val lastLogin: CustomerProfileFragment.LastLogin
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CustomerProfileFragment.LastLogin.FIELDS[0], lastLogin.typename)
        writer.writeFragment(PriceFieldsWriter2(lastLogin.fragments.longValue))
    }
}

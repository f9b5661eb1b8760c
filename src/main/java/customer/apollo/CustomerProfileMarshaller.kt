/*
 * Writes a CustomerProfile object: its typename, then the customer-profile fragment.
 */
package customer.apollo

import app.graphql.writers.CustomerProfileWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.CustomerProfile
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomerProfileMarshaller(private val data: CustomerProfile) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CustomerProfile.FIELDS[0], data.typename)
        // The fragment's fields are written by CustomerProfileWriter, not through
        // CustomerProfile.FIELDS.
        writer.writeFragment(CustomerProfileWriter(data.fragments.customerProfile))
    }
}

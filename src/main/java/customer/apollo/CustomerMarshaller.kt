/*
 * Writes a Customer object: typename, a custom-scalar id, first and last name, and an optional
 * nested profile section.
 */
package customer.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.Customer
import com.sc.feature_profile.apollo.ProfileSectionActionMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CustomerMarshaller(private val data: Customer) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Customer.FIELDS[0], data.typename)
        // Requires FIELDS[1] to be a CustomTypeField, otherwise the cast throws. The id is then
        // written through the custom-scalar path.
        writer.writeCustom(Customer.FIELDS[1] as ResponseField.CustomTypeField, data.id)
        writer.writeString(Customer.FIELDS[2], data.firstName)
        writer.writeString(Customer.FIELDS[3], data.lastName)
        // When profileSection is null, let is skipped and writeObject receives null instead of a
        // marshaller.
        writer.writeObject(Customer.FIELDS[4], data.profileSection?.let { ProfileSectionActionMarshaller(it) })
    }
}

/*
 * Writes an AddressData object as four strings: typename, line1, city and postalCode. Each goes to
 * the AddressData.FIELDS index in the same position.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.AddressData
import com.apollographql.apollo.api.internal.ResponseWriter

class AddressDataMarshaller(private val data: AddressData) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AddressData.FIELDS[0], data.typename)
        writer.writeString(AddressData.FIELDS[1], data.line1)
        writer.writeString(AddressData.FIELDS[2], data.city)
        writer.writeString(AddressData.FIELDS[3], data.postalCode)
    }
}

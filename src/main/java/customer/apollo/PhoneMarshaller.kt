/*
 * Writes a Phone object as four strings: typename, number, countryCode and extension, at
 * Phone.FIELDS indices 0 through 3.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.Phone
import com.apollographql.apollo.api.internal.ResponseWriter

class PhoneMarshaller(private val data: Phone) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Phone.FIELDS[0], data.typename)
        writer.writeString(Phone.FIELDS[1], data.number)
        writer.writeString(Phone.FIELDS[2], data.countryCode)
        writer.writeString(Phone.FIELDS[3], data.extension)
    }
}

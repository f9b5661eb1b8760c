/*
 * Writes a Contact object as five strings: typename, first and last name, email and phone, each at
 * the Contact.FIELDS index it uses below.
 */
package customer.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_profile.apollo.ProfileOperations.Contact
import com.apollographql.apollo.api.internal.ResponseWriter

class ContactMarshaller(private val data: Contact) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Contact.FIELDS[0], data.typename)
        writer.writeString(Contact.FIELDS[1], data.firstName)
        writer.writeString(Contact.FIELDS[2], data.lastName)
        writer.writeString(Contact.FIELDS[3], data.email)
        writer.writeString(Contact.FIELDS[4], data.phone)
    }
}

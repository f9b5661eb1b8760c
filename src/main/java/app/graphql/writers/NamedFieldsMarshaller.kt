/*
 * Writes an AddressFields fragment (the CIP outcome's profile address) in the slot order of
 * AddressFields.fields: street, city, state, postal code, country. Written for
 * CipFieldsNodeWriter, which names it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.AddressFields

class NamedFieldsMarshaller(val fields: AddressFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AddressFields.fields[0], fields.street)
        writer.writeString(AddressFields.fields[1], fields.city)
        writer.writeString(AddressFields.fields[2], fields.state)
        writer.writeString(AddressFields.fields[3], fields.postalCode)
        writer.writeString(AddressFields.fields[4], fields.country)
    }
}

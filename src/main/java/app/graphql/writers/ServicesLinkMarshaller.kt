/*
 * Hands five string properties of a Services.StringItem2 (name, label, type, description, hint) to
 * the writer in fields order. StringErrorItem's marshaller adds code and message after these.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ServicesLinkMarshaller(private val fragment: Services.StringItem2): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = Services.StringItem2.fields
        writer.writeString(fieldsList[0], fragment.name)
        writer.writeString(fieldsList[1], fragment.label)
        writer.writeString(fieldsList[2], fragment.type)
        writer.writeString(fieldsList[3], fragment.description)
        writer.writeString(fieldsList[4], fragment.hint)

    }
}

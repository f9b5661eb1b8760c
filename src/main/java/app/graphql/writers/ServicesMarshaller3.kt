/*
 * Hands the seven string properties of a Services.StringErrorItem to the writer in the order of
 * Services.StringErrorItem.fields. Each index must match that property's position in the array, or
 * values are paired with the wrong field.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ServicesMarshaller3(private val fragment: Services.StringErrorItem): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = Services.StringErrorItem.fields
        writer.writeString(fieldsList[0], fragment.name)
        writer.writeString(fieldsList[1], fragment.label)
        writer.writeString(fieldsList[2], fragment.type)
        writer.writeString(fieldsList[3], fragment.description)
        writer.writeString(fieldsList[4], fragment.hint)
        writer.writeString(fieldsList[5], fragment.code)
        writer.writeString(fieldsList[6], fragment.message)

    }
}

/*
 * Hands the seven string properties of a Services.StringErrorItem to the writer in the order of
 * Services.StringErrorItem.fields. Each index must match that property's position in the array, or
 * values are paired with the wrong field.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import apollo.reader.k_2
import apollo.reader.p_2

class ServicesMarshaller3(private val fragment: Services.StringErrorItem): k_2 {
    override fun a(writer: p_2) {

        val fieldsList = Services.StringErrorItem.fields
        writer.a(fieldsList[0], fragment.name)
        writer.a(fieldsList[1], fragment.label)
        writer.a(fieldsList[2], fragment.type)
        writer.a(fieldsList[3], fragment.description)
        writer.a(fieldsList[4], fragment.hint)
        writer.a(fieldsList[5], fragment.code)
        writer.a(fieldsList[6], fragment.message)

    }
}

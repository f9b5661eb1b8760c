/*
 * Hands five string properties of a Services.StringItem2 (name, label, type, description, hint) to
 * the writer in fields order. StringErrorItem's marshaller adds code and message after these.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import apollo.reader.k_2
import apollo.reader.p_2

class ServicesLinkMarshaller(private val fragment: Services.StringItem2): k_2 {
    override fun a(writer: p_2) {

        val fieldsList = Services.StringItem2.fields
        writer.a(fieldsList[0], fragment.name)
        writer.a(fieldsList[1], fragment.label)
        writer.a(fieldsList[2], fragment.type)
        writer.a(fieldsList[3], fragment.description)
        writer.a(fieldsList[4], fragment.hint)

    }
}

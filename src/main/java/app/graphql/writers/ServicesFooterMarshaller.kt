/*
 * Hands four string properties of a Services.SubItem2 (name, label, type, hint) to the writer in
 * fields order. There is no description field at index 3 here.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import apollo.reader.k_2
import apollo.reader.p_2

class ServicesFooterMarshaller(private val fragment: Services.SubItem2) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = Services.SubItem2.fields
        writer.a(fieldsList[0], fragment.name)
        writer.a(fieldsList[1], fragment.label)
        writer.a(fieldsList[2], fragment.type)
        writer.a(fieldsList[3], fragment.hint)

    }

}

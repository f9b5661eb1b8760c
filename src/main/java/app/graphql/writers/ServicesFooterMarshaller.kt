/*
 * Hands four string properties of a Services.SubItem2 (name, label, type, hint) to the writer in
 * fields order. There is no description field at index 3 here.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ServicesFooterMarshaller(private val fragment: Services.SubItem2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = Services.SubItem2.fields
        writer.writeString(fieldsList[0], fragment.name)
        writer.writeString(fieldsList[1], fragment.label)
        writer.writeString(fieldsList[2], fragment.type)
        writer.writeString(fieldsList[3], fragment.hint)

    }

}

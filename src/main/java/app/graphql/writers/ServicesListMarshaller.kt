/*
 * Serializes a Services.SubItem. name fills the first declared field. The optional
 * asStringItem1 is written through ServicesFooterMarshaller, or null is passed when it is absent.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ServicesListMarshaller(private val servicesList: Services.SubItem) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = Services.SubItem.fields[0],
            value = servicesList.name
        )
        writer.writeFragment(servicesList.asStringItem1?.let { ServicesFooterMarshaller(it) })
    }
}

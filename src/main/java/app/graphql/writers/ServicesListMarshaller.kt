/*
 * Serializes the Services.AsNestedItem case. name fills the first declared field. The optional
 * subItem is written through ServicesFooterMarshaller, or null is passed when it is absent.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseWriter

internal class ServicesListMarshaller(private val servicesList: Services.AsNestedItem) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = Services.AsNestedItem.fields[0],
            value = servicesList.name
        )
        writer.writeFragment(servicesList.subItem?.let { ServicesFooterMarshaller(it) })
    }
}

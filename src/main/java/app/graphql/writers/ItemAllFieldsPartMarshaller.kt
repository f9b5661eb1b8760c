/*
 * Writes a PercentageItemValue as its typename under FIELDS[0], followed by the money fragment it
 * wraps, which supplies its own marshaller to writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsPartMarshaller(val fragment: ItemAllFields.PercentageItemValue) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.PercentageItemValue.allFields[0], fragment.label)
        writer.writeFragment(RatingWriter(fragment.fragment.fragment))
    }
}

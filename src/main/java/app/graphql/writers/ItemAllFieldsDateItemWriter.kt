/*
 * Writes an ItemAllFields.DateItem entry: four strings at indices 0 to 3, with status sent as its
 * rawValue, then its nested fragment under field 4.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsDateItemWriter(@JvmField val fragment: ItemAllFields.DateItem) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        with(writer) {
            writeString(ItemAllFields.DateItem.allFields[0], fragment.__typename)
            writeString(ItemAllFields.DateItem.allFields[1], fragment.title)
            writeString(ItemAllFields.DateItem.allFields[2], fragment.status.rawValue)
            writeString(ItemAllFields.DateItem.allFields[3], fragment.label)
            // Unlike ItemAllFieldsWriter, the nested part goes through writeObject keyed by
            // fields[4] instead of writeFragment, so it is written under its own named field.
            writeObject(ItemAllFields.DateItem.allFields[4], ItemAllFieldsWriter5(fragment.value))
        }
    }
}

/*
 * Writes a DepositTermSchedule as three strings, its typename, label and value, at FIELDS indices
 * 0 to 2. Unlike ItemAllFieldsQMarshaller and ItemAllFieldsPartMarshaller, it hands off to no
 * nested fragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsRMarshaller(val fragment: ItemAllFields.DepositTermSchedule) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.DepositTermSchedule.allFields[0], fragment.__typename)
        writer.writeString(ItemAllFields.DepositTermSchedule.allFields[1], fragment.label)
        writer.writeString(ItemAllFields.DepositTermSchedule.allFields[2], fragment.value)
    }
}

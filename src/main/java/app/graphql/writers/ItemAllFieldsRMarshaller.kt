/*
 * Writes a DepositTermSchedule as three strings, its typename, label and value, at FIELDS indices
 * 0 to 2. Unlike ItemAllFieldsQMarshaller and ItemAllFieldsPartMarshaller, it hands off to no
 * nested fragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemAllFields

class ItemAllFieldsRMarshaller(val fragment: ItemAllFields.DepositTermSchedule) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.DepositTermSchedule.FIELDS[0], fragment.__typename)
        writer.writeString(ItemAllFields.DepositTermSchedule.FIELDS[1], fragment.label)
        writer.writeString(ItemAllFields.DepositTermSchedule.FIELDS[2], fragment.value)
    }
}

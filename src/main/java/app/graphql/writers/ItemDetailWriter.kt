/*
 * Writes an InfoMoneyItem2 as nine entries in fields index order: six scalars, the required value
 * object, the optional value object, and then the code.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemAllFields

class ItemDetailWriter(val fragment: ItemAllFields.InfoMoneyItem2) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(ItemAllFields.InfoMoneyItem2.fields[0], fragment.__typename)
        writer.write(ItemAllFields.InfoMoneyItem2.fields[1], fragment.title)
        // The status enum is written as its rawValue string.
        writer.write(ItemAllFields.InfoMoneyItem2.fields[2], fragment.status.rawValue)
        writer.write(ItemAllFields.InfoMoneyItem2.fields[3], fragment.label)
        writer.write(ItemAllFields.InfoMoneyItem2.fields[4], fragment.subtitle)
        writer.write(ItemAllFields.InfoMoneyItem2.fields[5], fragment.note)
        // value has no null check, so an ItemNodeWriter is always passed; for optionalValue below,
        // null is passed when it is absent.
        writer.writeObject(ItemAllFields.InfoMoneyItem2.fields[6], ItemNodeWriter(fragment.value))
        writer.writeObject(ItemAllFields.InfoMoneyItem2.fields[7], fragment.optionalValue?.let { ItemAllFieldsLinkMarshaller(it) })
        writer.write(ItemAllFields.InfoMoneyItem2.fields[8], fragment.code)
    }
}

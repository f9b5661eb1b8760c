/*
 * Writes a DepositTermAmount: the typename goes under FIELDS[0], and the amountFragment it wraps
 * writes its own fields through the marshaller given to writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemAllFields

class ItemAllFieldsQMarshaller(val fragment: ItemAllFields.DepositTermAmount) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.DepositTermAmount.FIELDS[0], fragment.typename)
        writer.writeFragment(fragment.fragments.amountFragment.marshaller())
    }
}

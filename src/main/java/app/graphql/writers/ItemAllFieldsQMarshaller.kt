/*
 * Writes a DepositTermAmount: the typename goes under FIELDS[0], and the amountFragment it wraps
 * writes its own fields through the marshaller given to writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsQMarshaller(val fragment: ItemAllFields.DepositTermAmount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemAllFields.DepositTermAmount.allFields[0], fragment.label)
        writer.writeFragment(TransactionFieldsMarshaller(fragment.fragment.fragment))
    }
}

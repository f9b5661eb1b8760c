/*
 * Writes a deposit term field by field, in the order of ItemAllFields.DepositTerm.allFields. Amount,
 * rate and schedule are handed to their own object writers.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsWriter2(
    private val fragment: ItemAllFields.DepositTerm
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        with(writer) {
            // Each index must match the field at that position in the array. If the array is
            // reordered and these indices are not, values land under the wrong keys.
            val d = ItemAllFields.DepositTerm.allFields
            writeString(d[0], fragment.__typename)
            writeString(d[1], fragment.title)
            // The status enum is written as its raw string value.
            writeString(d[2], fragment.status.rawValue)
            writeString(d[3], fragment.label)
            writeString(d[4], fragment.subtitle)
            writeObject(d[5], fragment.amount.let { ItemAllFieldsQMarshaller(it) })
            writeString(d[6], fragment.note)
            writeObject(d[7], fragment.rate.let { ItemAllFieldsOptionWriter(it) })
            writeString(d[8], fragment.code)
            writeString(d[9], fragment.unit)
            writeObject(d[10], fragment.schedule.let { ItemAllFieldsRMarshaller(it) })
        }
    }
}

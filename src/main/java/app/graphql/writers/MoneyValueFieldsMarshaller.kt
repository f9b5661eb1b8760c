/*
 * Writes a MoneyValueFields fragment back to a ResponseWriter, the reverse of
 * MoneyValueFields.fromReader: the typename, then the required value and the optional valueBase,
 * each as its typename and its DisplayBalanceFields fragment (through AmountMarshalling). The loan
 * writers of app.apollo.marshal hand it their money fragments; declared nowhere, written here.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.MoneyValueFields

class MoneyValueFieldsMarshaller(val fields: MoneyValueFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MoneyValueFields.FIELDS[0], fields.typename)
        writer.writeObject(MoneyValueFields.FIELDS[1], ResponseFieldMarshaller { w ->
            w.writeString(MoneyValueFields.Value.FIELDS[0], fields.value.typename)
            val amount = fields.value.fragments.displayBalanceFields
            AmountMarshalling.writeFragment(amount, amount, w)
        })
        writer.writeObject(MoneyValueFields.FIELDS[2], fields.valueBase?.let { base ->
            ResponseFieldMarshaller { w ->
                w.writeString(MoneyValueFields.ValueBase.FIELDS[0], base.typename)
                val amount = base.fragments.displayBalanceFields
                AmountMarshalling.writeFragment(amount, amount, w)
            }
        })
    }
}

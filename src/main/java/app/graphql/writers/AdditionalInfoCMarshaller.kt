/*
 * Writes a CardSummary.Owner as its typename under FIELDS[0], then hands the wrapped amount to
 * TransactionFieldsMarshaller, the Amount writer, through writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoCMarshaller(val fragment: CardSummary.Owner) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Owner.FIELDS[0], fragment.typename)
        writer.writeFragment(TransactionFieldsMarshaller(fragment.ownerFragment.amount))
    }
}

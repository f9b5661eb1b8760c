/*
 * Writes a CardSummary holder: the typename goes first under its first response field, then the
 * nested holderFields fragment is delegated to FragmentWriter.write with the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LinkItemWriter(val fragment: CardSummary.Holder) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Holder.FIELDS[0], fragment.typename)
        FragmentWriter.write(fragment.holderFragment.amount, fragment.holderFragment.amount, writer)
    }
}

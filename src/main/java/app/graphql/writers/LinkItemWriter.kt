/*
 * Writes a CardSummary holder: the typename goes first under its first response field, then the
 * nested holderFields fragment is delegated to FragmentWriter.write with the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class LinkItemWriter(val fragment: CardSummary.Holder) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(CardSummary.Holder.responseFields[0], fragment.typename)
        FragmentWriter.write(fragment.fragments.holderFields, fragment.fragments.holderFields, writer)
    }
}

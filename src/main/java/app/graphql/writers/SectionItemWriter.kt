/*
 * Writes a CardSummary sponsor: the typename goes under the first response field, then the nested
 * sponsorFields fragment is delegated to FragmentWriter.write on the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SectionItemWriter(val fragment: CardSummary.Sponsor) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Sponsor.FIELDS[0], fragment.typename)
        FragmentWriter.write(fragment.sponsorFragment.amount, fragment.sponsorFragment.amount, writer)
    }
}

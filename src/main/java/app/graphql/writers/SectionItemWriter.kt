/*
 * Writes a CardSummary sponsor: the typename goes under the first response field, then the nested
 * sponsorFields fragment is delegated to FragmentWriter.write on the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class SectionItemWriter(val fragment: CardSummary.Sponsor) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(CardSummary.Sponsor.responseFields[0], fragment.typename)
        FragmentWriter.write(fragment.fragments.sponsorFields, fragment.fragments.sponsorFields, writer)
    }
}

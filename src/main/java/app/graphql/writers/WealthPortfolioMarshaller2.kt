/*
 * Writes a Total by first emitting its typename under RESPONSE_FIELDS[0], then letting the
 * optionalFields fragment it carries write the rest via writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.WealthPortfolioFields

class WealthPortfolioMarshaller2(val fragment: WealthPortfolioFields.Total) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.Total.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.optionalFields.marshaller())
    }
}

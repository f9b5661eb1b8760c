/*
 * Writes a PortfolioIssuer by putting its typename under FIELDS[0], then passing the nested
 * detailFragment to writeFragment through that fragment's own marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.PortfolioSummaryFields

class ProductMediaMarshaller(val fragment: PortfolioSummaryFields.PortfolioIssuer) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioSummaryFields.PortfolioIssuer.FIELDS[0], fragment.typename)
        writer.writeFragment(fragment.fragments.detailFragment.marshaller())
    }
}

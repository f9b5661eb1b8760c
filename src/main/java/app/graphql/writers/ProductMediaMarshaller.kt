/*
 * Writes a PortfolioIssuer by putting its typename under FIELDS[0], then passing the nested
 * detailFragment to writeFragment through that fragment's own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductMediaMarshaller(val fragment: PortfolioSummaryFields.PortfolioIssuer) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioSummaryFields.PortfolioIssuer.FIELDS[0], fragment.typename)
        writer.writeFragment(fragment.fragments.detailFragment.marshaller())
    }
}

/*
 * Writes a PortfolioIssuer by putting its issuerCode under FIELDS[0], then passing the nested
 * issuerInfo date to writeFragment through PriceFieldsWriter2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductMediaMarshaller(val fragment: PortfolioSummaryFields.PortfolioIssuer) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioSummaryFields.PortfolioIssuer.FIELDS[0], fragment.issuerCode)
        writer.writeFragment(PriceFieldsWriter2(fragment.issuerDetail.issuerInfo))
    }
}

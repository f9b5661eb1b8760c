/*
 * Writes an InvestmentProductSummary's four strings in FIELDS order: typename, product id,
 * description (nullable) and currency.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentProductSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FourFieldMarshaller(
    private val fragment: InvestmentProductSummary
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestmentProductSummary.FIELDS[0], fragment.typeName)
        writer.writeString(InvestmentProductSummary.FIELDS[1], fragment.productId)
        writer.writeString(InvestmentProductSummary.FIELDS[2], fragment.description)
        writer.writeString(InvestmentProductSummary.FIELDS[3], fragment.currency)
    }
}

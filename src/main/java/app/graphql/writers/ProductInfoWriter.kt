/*
 * Writes a portfolio selector's typename, then hands the nested money2 fragment to RatingWriter,
 * which writes currency, amount and indicator into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioAccountFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductInfoWriter(val fragment: PortfolioAccountFields.PortfolioSelectorFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioAccountFields.PortfolioSelectorFields.responseFields[0], fragment.typeName)
        writer.writeFragment(RatingWriter(fragment.fragment.fragment))
    }
}

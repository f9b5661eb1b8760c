/*
 * Writes a portfolio selector's typename, then hands the nested money2 fragment to RatingWriter,
 * which writes currency, amount and indicator into the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.PortfolioAccountFields

class ProductInfoWriter(val fragment: PortfolioAccountFields.PortfolioSelectorFields) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(PortfolioAccountFields.PortfolioSelectorFields.responseFields[0], fragment.__typename)
        writer.writeFragment(RatingWriter(fragment.fragments.money2))
    }
}

/*
 * Counterpart of WealthPortfolioItemWriter for the total value without cash: it writes typeName
 * under the first TotalPortfolioValueWithOutCash field, then passes the inner fragments.fragments
 * value and the writer to FragmentWriter.write.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.WealthPortfolioFields

class WealthPortfolioLinkWriter(val fragment: WealthPortfolioFields.TotalPortfolioValueWithOutCash) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(WealthPortfolioFields.TotalPortfolioValueWithOutCash.responseFields[0], fragment.typeName)
        FragmentWriter.write(
            fragment.fragments.fragments,
            fragment.fragments.fragments,
            writer
        )
    }
}

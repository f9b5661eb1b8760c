/*
 * Writes a wealth portfolio total value: the typeName goes under the first TotalPortfolioValue
 * response field, then the inner fragment held at fragments.fragments is handed with the writer to
 * FragmentWriter.write.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.WealthPortfolioFields

class WealthPortfolioItemWriter(val fragment: WealthPortfolioFields.TotalPortfolioValue) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(WealthPortfolioFields.TotalPortfolioValue.responseFields[0], fragment.typeName)
        FragmentWriter
            .write(fragment.fragments.fragments, fragment.fragments.fragments, writer)
    }
}

/*
 * Writes a Benchmark the same way as the Total writer: the typename under RESPONSE_FIELDS[0], then
 * the optionalFields fragment written through its own marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.WealthPortfolioFields

class WealthPortfolioDMarshaller(val fragment: WealthPortfolioFields.Benchmark) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.Benchmark.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.optionalFields.marshaller())
    }
}

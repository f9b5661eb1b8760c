/*
 * Writes a PortfolioQuery Benchmark into a ResponseWriter. Its typename is emitted under FIELDS[0]
 * first, and then FragmentWriter serializes the nested fragment into the same writer.
 */
package app.apollo.marshal

import app.graphql.writers.FragmentWriter
import com.sc.feature_portfolio.apollo.PortfolioQuery.Benchmark
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SummaryFragmentMarshaller2(@JvmField val fragment: Benchmark) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Benchmark.FIELDS[0], fragment.__typename)
        FragmentWriter.write(fragment.fragments.fragment, fragment.fragments.fragment, writer)
    }
}

/*
 * Writes a Benchmark the same way as the Total writer: the typename under RESPONSE_FIELDS[0], then
 * the optionalFields fragment written through its own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioDMarshaller(val fragment: WealthPortfolioFields.Benchmark) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.Benchmark.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(OptionalFieldsWriter(fragment.fragments.fragments))
    }
}

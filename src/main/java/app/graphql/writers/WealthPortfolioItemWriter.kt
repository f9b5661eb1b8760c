/*
 * Writes a wealth portfolio total value: the typeName goes under the first TotalPortfolioValue
 * response field, then the inner fragment held at fragments.fragments is handed with the writer to
 * FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioItemWriter(val fragment: WealthPortfolioFields.TotalPortfolioValue) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.TotalPortfolioValue.RESPONSE_FIELDS[0], fragment.__typename)
        FragmentWriter
            .write(fragment.fragments.amountFields, fragment.fragments.amountFields, writer)
    }
}

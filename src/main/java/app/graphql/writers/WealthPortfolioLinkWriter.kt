/*
 * Counterpart of WealthPortfolioItemWriter for the total value without cash: it writes typeName
 * under the first TotalPortfolioValueWithOutCash field, then passes the inner fragments.fragments
 * value and the writer to FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioLinkWriter(val fragment: WealthPortfolioFields.TotalPortfolioValueWithOutCash) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(WealthPortfolioFields.TotalPortfolioValueWithOutCash.RESPONSE_FIELDS[0], fragment.__typename)
        FragmentWriter.write(
            fragment.fragments.amountFields,
            fragment.fragments.amountFields,
            writer
        )
    }
}

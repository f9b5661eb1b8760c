/*
 * Serializes InvestmentProductDetails.ProductDisplayBalance the same way
 * InvestmentProductMarshaller serializes AsInvestmentDisplayBalance: the type name goes into
 * fields[0], then the display-balance members fragment goes through FragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseWriter

internal class InvestmentProductSummaryMarshaller(private val investmentProductSummary: InvestmentProductDetails.ProductDisplayBalance) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = InvestmentProductDetails.ProductDisplayBalance.fields[0],
            value = investmentProductSummary.typename
        )
        // Passing the fragment as both fragment and root keeps this call in step with the other
        // FragmentWriter callers.
        FragmentWriter.write(
            fragment = investmentProductSummary.fragments.displayBalanceFields,
            holder = investmentProductSummary.fragments.displayBalanceFields,
            writer = writer
        )
    }
}

/*
 * Serializes the AsInvestmentDisplayBalance case of InvestmentProductDetails. The type name goes
 * into fields[0], and then the display-balance members fragment is delegated to FragmentWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseWriter

internal class InvestmentProductMarshaller(
    private val investmentProduct: InvestmentProductDetails.AsInvestmentDisplayBalance
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = InvestmentProductDetails.AsInvestmentDisplayBalance.fields[0],
            value = investmentProduct.typename
        )
        // The same fragment object is passed as both fragment and root, as in the other
        // marshallers that call FragmentWriter.
        FragmentWriter.write(
            fragment = investmentProduct.fragments.displayBalanceFields,
            holder = investmentProduct.fragments.displayBalanceFields,
            writer = writer
        )
    }
}

/*
 * Writes the total base value of a currency detail (InvestmentCurrencyDetails.TotalBaseValue): its
 * typename, then its displayBalanceFields fragment, as InvestmentCurrencyNodeWriter writes the total
 * currency value. Written from InvestmentCurrencyDetailsMarshaller, which names it.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.TotalBaseValue
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentCurrencyNestedMarshaller(val node: TotalBaseValue) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TotalBaseValue.fields[0], node.typename)
        FragmentWriter.marshal(node.fragments.displayBalanceFields, node.fragments.displayBalanceFields, writer)
    }
}

/*
 * Hands a TotalCurrencyValue's typename with fields[0] to writer.a. After that call, it passes the
 * displayBalanceFields fragment as both leading arguments, along with the same writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.TotalCurrencyValue
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentCurrencyNodeWriter(
    val node: TotalCurrencyValue
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TotalCurrencyValue.fields[0], node.typename)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}

/*
 * Hands a TotalCurrencyValue's typename with fields[0] to writer.a. After that call, it passes the
 * displayBalanceFields fragment as both leading arguments, along with the same writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.TotalCurrencyValue
import apollo.reader.k_2
import apollo.reader.p_2

class InvestmentCurrencyNodeWriter(
    val node: TotalCurrencyValue
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(TotalCurrencyValue.fields[0], node.typename)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}

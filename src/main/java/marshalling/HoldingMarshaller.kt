/*
 * Writes one holding of a currency detail (InvestmentCurrencyDetails.Holding): its typename, then
 * its holdingDetail fragment through HoldingDetailMarshaller. Written from
 * AsCurrencyDetailsHoldingsWriter, which names it.
 */
package marshalling

import com.sc.core_network.apollo.fragment.HoldingDetailMarshaller
import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.Holding
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingMarshaller(val holding: Holding) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Holding.fields[0], holding.typename)
        writer.writeFragment(HoldingDetailMarshaller(holding.fragments.holdingDetail))
    }
}

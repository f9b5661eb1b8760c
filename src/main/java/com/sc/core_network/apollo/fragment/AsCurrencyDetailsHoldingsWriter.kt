/*
 * Wraps each holding in a HoldingMarshaller and passes it to listItemWriter.b in list order; a
 * null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import marshalling.HoldingMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every holding as a list item through its marshaller.
internal object AsCurrencyDetailsHoldingsWriter : (List<InvestmentCurrencyDetails.Holding>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(it: List<InvestmentCurrencyDetails.Holding>?, listItemWriter: ResponseWriter.ListItemWriter) {
        it?.forEach { value -> listItemWriter.writeObject(HoldingMarshaller(value)) }
    }
}

/*
 * Wraps each holding in a HoldingMarshaller and passes it to listItemWriter.b in list order; a
 * null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import marshalling.HoldingMarshaller

// Writes every holding as a list item through its marshaller.
internal object AsCurrencyDetailsHoldingsWriter : (List<InvestmentCurrencyDetails.Holding>?, q7.p_2.a_2) -> Unit {
    override fun invoke(it: List<InvestmentCurrencyDetails.Holding>?, listItemWriter: q7.p_2.a_2) {
        it?.forEach { value -> listItemWriter.b(HoldingMarshaller(value)) }
    }
}

/*
 * Wraps each holding in a HoldingDetailMarshaller and passes it, in list order, to p2.b; a null
 * list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingDetailMarshaller

internal class HoldingsMarshallerWriter : Function2<List<InvestmentProductDetails.Holding>?, q7.p_2.a_2, Unit> {
  override fun invoke(p1: List<InvestmentProductDetails.Holding>?, p2: q7.p_2.a_2) {
    p1?.forEach {
        p2.b(HoldingDetailMarshaller(it))
    }
  }
}

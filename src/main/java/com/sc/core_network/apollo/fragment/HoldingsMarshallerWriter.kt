/*
 * Wraps each holding in a HoldingDetailMarshaller and passes it, in list order, to p2.b; a null
 * list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingDetailMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal class HoldingsMarshallerWriter : Function2<List<InvestmentProductDetails.Holding>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(p1: List<InvestmentProductDetails.Holding>?, p2: ResponseWriter.ListItemWriter) {
    p1?.forEach {
        p2.writeObject(HoldingDetailMarshaller(it))
    }
  }
}

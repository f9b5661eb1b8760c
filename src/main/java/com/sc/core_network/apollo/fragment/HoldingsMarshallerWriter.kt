/*
 * Wraps each holding in a HoldingDetailMarshaller and passes it, in list order, to listItemWriter.writeObject; a null
 * list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.HoldingDetailMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal class HoldingsMarshallerWriter : Function2<List<InvestmentProductDetails.Holding>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(holdings: List<InvestmentProductDetails.Holding>?, listItemWriter: ResponseWriter.ListItemWriter) {
    holdings?.forEach {
        listItemWriter.writeObject(HoldingDetailMarshaller(it))
    }
  }
}

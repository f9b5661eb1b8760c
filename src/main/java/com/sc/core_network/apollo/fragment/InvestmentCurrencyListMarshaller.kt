/*
 * Writes each Gain of a list through GroupFragmentMarshaller, in list order; a null list writes
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.GroupFragmentMarshaller
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Gain
import com.apollographql.apollo.api.internal.ResponseWriter

object InvestmentCurrencyListMarshaller : Function2<List<Gain>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(list: List<Gain>?, writer: ResponseWriter.ListItemWriter) {
      list?.forEach { GroupFragmentMarshaller(it).let { writer.writeObject(it) } }
  }
}

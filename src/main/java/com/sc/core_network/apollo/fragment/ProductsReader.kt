/*
 * Builds a WealthPortfolioFields.Product from an l_2.a_2 reader by passing reader.a a block that
 * delegates to ProductReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProductsReader : Function1<ResponseReader.ListItemReader, WealthPortfolioFields.Product> {
  override fun invoke(reader: ResponseReader.ListItemReader): WealthPortfolioFields.Product =
      reader.readObject<WealthPortfolioFields.Product> {
    ProductReader(it)
  }
}

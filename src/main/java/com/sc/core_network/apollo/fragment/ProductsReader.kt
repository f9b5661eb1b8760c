/*
 * Builds a WealthPortfolioFields.Product from an l_2.a_2 reader by passing reader.a a block that
 * delegates to ProductReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object ProductsReader : Function1<l_2.a_2, WealthPortfolioFields.Product> {
  override fun invoke(reader: l_2.a_2): WealthPortfolioFields.Product =
      reader.a<WealthPortfolioFields.Product> {
    ProductReader(it)
  }
}

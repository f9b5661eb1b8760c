/*
 * Builds a ProductPriceInfo from five values read by FIELDS index: currencyCode, amount and
 * amountFormatted are required, while fixedTerm and fixedRate may be null.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductPriceInfoReader : (l_2) -> GetProductCatalogueQuery.ProductPriceInfo {
  override fun invoke(reader: l_2): GetProductCatalogueQuery.ProductPriceInfo {
    // Each !! throws NullPointerException on null, which aborts the whole parse rather than yield
    // a price without currency or amount.
    val currencyCode = reader.f(GetProductCatalogueQuery.ProductPriceInfo.FIELDS[0])!!
    val amount = reader.f(GetProductCatalogueQuery.ProductPriceInfo.FIELDS[1])!!
    val amountFormatted = reader.f(GetProductCatalogueQuery.ProductPriceInfo.FIELDS[2])!!
    val fixedTerm = reader.f(GetProductCatalogueQuery.ProductPriceInfo.FIELDS[3])
    val fixedRate = reader.f(GetProductCatalogueQuery.ProductPriceInfo.FIELDS[4])
    return GetProductCatalogueQuery.ProductPriceInfo(currencyCode, amount, amountFormatted,
        fixedTerm, fixedRate)
  }
}

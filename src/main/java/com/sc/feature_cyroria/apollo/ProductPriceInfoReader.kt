/*
 * Builds a ProductPriceInfo from five values read by FIELDS index: currencyCode, amount and
 * amountFormatted are required, while fixedTerm and fixedRate may be null.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductPriceInfoReader : (ResponseReader) -> CyroRiaQuery.ProductPriceInfo {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductPriceInfo {
    // Each !! throws NullPointerException on null, which aborts the whole parse rather than yield
    // a price without currency or amount.
    val currencyCode = reader.readString(CyroRiaQuery.ProductPriceInfo.FIELDS[0])!!
    val amount = reader.readString(CyroRiaQuery.ProductPriceInfo.FIELDS[1])!!
    val amountFormatted = reader.readString(CyroRiaQuery.ProductPriceInfo.FIELDS[2])!!
    val fixedTerm = reader.readString(CyroRiaQuery.ProductPriceInfo.FIELDS[3])
    val fixedRate = reader.readString(CyroRiaQuery.ProductPriceInfo.FIELDS[4])
    return CyroRiaQuery.ProductPriceInfo(currencyCode, amount, amountFormatted,
        fixedTerm, fixedRate)
  }
}

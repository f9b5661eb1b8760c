/*
 * Builds AsInvestmentCurrencyData from a required typename and an optional list of currencies,
 * each item built by CurrencyReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentCurrencyDataReader : Function1<ResponseReader, WealthPortfolioFields.AsInvestmentCurrencyData> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.AsInvestmentCurrencyData = WealthPortfolioFields.AsInvestmentCurrencyData(reader.readString(WealthPortfolioFields.AsInvestmentCurrencyData.RESPONSE_FIELDS[0])!!,
      reader.readList<WealthPortfolioFields.Currency>(WealthPortfolioFields.AsInvestmentCurrencyData.RESPONSE_FIELDS[1]) {
	    // A null list stays null, but a null item inside a non-null list makes the map's !! throw.
	    it.readObject<WealthPortfolioFields.Currency> {
	      CurrencyReader(it)
	    }
	  }?.map { it!! })
}

/*
 * Builds AsInvestmentCurrencyData from a required typename and an optional list of currencies,
 * each item built by CurrencyReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object AsInvestmentCurrencyDataReader : Function1<l_2, WealthPortfolioFields.AsInvestmentCurrencyData> {
  override
  fun invoke(reader: l_2): WealthPortfolioFields.AsInvestmentCurrencyData = WealthPortfolioFields.AsInvestmentCurrencyData(reader.f(WealthPortfolioFields.AsInvestmentCurrencyData.RESPONSE_FIELDS[0])!!,
      reader.g<WealthPortfolioFields.Currency>(WealthPortfolioFields.AsInvestmentCurrencyData.RESPONSE_FIELDS[1]) {
	    // A null list stays null, but a null item inside a non-null list makes the map's !! throw.
	    it.a<WealthPortfolioFields.Currency> {
	      CurrencyReader(it)
	    }
	  }?.map { it!! })
}

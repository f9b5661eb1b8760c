/*
 * Builds the Breakdown (AsInvestmentCurrencyData) from a required typename and an optional list of
 * currencies (Gain), each item built by InvestmentCurrencyReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsInvestmentCurrencyDataReader : Function1<ResponseReader, WealthPortfolioFields.Breakdown> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.Breakdown = WealthPortfolioFields.Breakdown(reader.readString(WealthPortfolioFields.Breakdown.RESPONSE_FIELDS[0])!!,
      reader.readList<WealthPortfolioFields.Gain>(WealthPortfolioFields.Breakdown.RESPONSE_FIELDS[1]) {
	    // A null list stays null, but a null item inside a non-null list makes the map's !! throw.
	    it.readObject<WealthPortfolioFields.Gain> {
	      InvestmentCurrencyReader(it)
	    }
	  }?.map { it!! })
}

/*
 * Wraps Amount.map as a function object that QuoteReader hands to readFragment.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.Amount

object SecondaryAmountDisplayBalanceFieldsReader : (ResponseReader) -> Amount {
    override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}

/*
 * Wraps Amount.map as a function object that AmountItemReader hands to readFragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

object AmountDisplayBalanceFieldsReader : (ResponseReader) -> Amount {
    override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}

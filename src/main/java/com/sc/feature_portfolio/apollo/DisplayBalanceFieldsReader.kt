/*
 * Wraps Amount.map as a reader function so BalanceReader can pass it to reader.a.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader

internal val DisplayBalanceFieldsReader: (ResponseReader) -> Amount = { reader ->
    Amount.map(reader)
}

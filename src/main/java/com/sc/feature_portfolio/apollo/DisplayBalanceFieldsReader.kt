/*
 * Wraps Amount.map as a reader function so BalanceReader can pass it to reader.a.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Amount

internal val DisplayBalanceFieldsReader: (q7.l_2) -> Amount = { reader ->
    Amount.map(reader)
}

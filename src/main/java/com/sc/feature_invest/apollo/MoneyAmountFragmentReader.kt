/*
 * Wraps MoneyAmount.Companion.map as a Function1 so that readFragment can take it; all parsing is
 * left to MoneyAmount.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

object MoneyAmountFragmentReader :
        Function1<ResponseReader, MoneyAmount> {
    override fun invoke(responseReader: ResponseReader): MoneyAmount {
        return MoneyAmount.Companion.map(responseReader)
    }
}

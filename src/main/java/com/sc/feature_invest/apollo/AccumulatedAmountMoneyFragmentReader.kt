/*
 * Maps the accumulated amount's money fragment by handing the reader straight to MoneyAmount.map.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object AccumulatedAmountMoneyFragmentReader : (ResponseReader) -> MoneyAmount {
    override fun invoke(reader: ResponseReader): MoneyAmount {
        return MoneyAmount.map(reader)
    }
}

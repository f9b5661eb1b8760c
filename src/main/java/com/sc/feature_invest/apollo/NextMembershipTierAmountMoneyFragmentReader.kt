/*
 * Maps the next-tier money fragment by handing the reader straight to MoneyAmount.map.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.MoneyAmount

internal object NextMembershipTierAmountMoneyFragmentReader : (ResponseReader) -> MoneyAmount {
    override fun invoke(reader: ResponseReader): MoneyAmount {
        return MoneyAmount.map(reader)
    }
}

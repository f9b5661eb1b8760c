/*
 * Exposes InvestOverviewDetail.Companion.fromResponse as a Function1 so that OverviewReader can
 * hand it to readFragment; the parsing happens there.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.InvestOverviewDetail

object InvestOverviewDetailReader :
        Function1<ResponseReader, InvestOverviewDetail> {
    override fun invoke(responseReader: ResponseReader): InvestOverviewDetail {
        return InvestOverviewDetail.Companion.fromResponse(responseReader)
    }
}

/*
 * Exposes InvestOverviewDetail.Companion.fromResponse as a Function1 so that OverviewReader can
 * hand it to readFragment; the parsing happens there.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.apollographql.apollo.api.internal.ResponseReader

object InvestOverviewDetailReader :
        Function1<ResponseReader, InvestOverviewDetail> {
    override fun invoke(responseReader: ResponseReader): InvestOverviewDetail {
        return InvestOverviewDetail.Companion.fromResponse(responseReader)
    }
}

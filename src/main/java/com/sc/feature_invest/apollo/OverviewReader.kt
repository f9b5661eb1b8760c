/*
 * Reads one overview entry: the typename from Overview.fields, then an InvestOverviewDetail
 * fragment through InvestOverviewDetailReader, which is wrapped in Overview.PowerTransactionFragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerTransaction as Overview
import com.apollographql.apollo.api.internal.ResponseReader

object OverviewReader :
        Function1<ResponseReader, Overview> {
    override fun invoke(responseReader: ResponseReader): Overview {
        val typename: String =
                responseReader.readString(Overview.fields[0])!!
        // Like the typename, the fragment is required: a null fragment throws NullPointerException
        // and aborts the element.
        val investOverviewDetail: InvestOverviewDetail =
                responseReader.readFragment(Overview.PowerTransactionFragments.fields[0], InvestOverviewDetailReader)!!
        return Overview(typename, Overview.PowerTransactionFragments(overviewDetail = investOverviewDetail))
    }
}

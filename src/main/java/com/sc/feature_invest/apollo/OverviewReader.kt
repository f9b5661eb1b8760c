/*
 * Reads one overview entry: the typename from Overview.fields, then an InvestOverviewDetail
 * fragment through InvestOverviewDetailReader, which is wrapped in Overview.Fragments.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.Overview

object OverviewReader :
        Function1<ResponseReader, Overview> {
    override fun invoke(responseReader: ResponseReader): Overview {
        val typename: String =
                responseReader.readString(Overview.fields[0])!!
        // Like the typename, the fragment is required: a null fragment throws NullPointerException
        // and aborts the element.
        val investOverviewDetail: InvestOverviewDetail =
                responseReader.readFragment(Overview.Fragments.fields[0], InvestOverviewDetailReader)!!
        return Overview(typename, Overview.Fragments(investOverviewDetail = investOverviewDetail))
    }
}

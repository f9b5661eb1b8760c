/*
 * Adapts InvestmentAccountSectionSuccessFragment.fromReader to a reader function that
 * AccountSectionReader uses for Fragments.FIELDS[0], where a null result leaves that fragment
 * null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import com.apollographql.apollo.api.internal.ResponseReader

internal val InvestmentAccountSectionSuccessFragmentReader:
        (ResponseReader) -> InvestmentAccountSectionSuccessFragment = { reader ->
    InvestmentAccountSectionSuccessFragment(reader)
}

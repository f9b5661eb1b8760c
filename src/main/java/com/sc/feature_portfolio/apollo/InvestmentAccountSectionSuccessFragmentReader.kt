/*
 * Adapts InvestmentAccountSectionSuccessFragment.fromReader to a reader function that
 * AccountSectionReader uses for Fragments.FIELDS[0], where a null result leaves that fragment
 * null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment

internal val InvestmentAccountSectionSuccessFragmentReader:
        (q7.l_2) -> InvestmentAccountSectionSuccessFragment = { reader ->
    InvestmentAccountSectionSuccessFragment.fromReader(reader)
}

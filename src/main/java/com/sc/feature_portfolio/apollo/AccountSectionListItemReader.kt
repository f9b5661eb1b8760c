/*
 * Reads one accountSections item as an object through AccountSectionReader, for use by
 * PortfolioReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AccountSection

internal val AccountSectionListItemReader: (q7.l_2.a_2) -> AccountSection =
    { it.a(AccountSectionReader) }

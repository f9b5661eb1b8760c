/*
 * Reads one root list item as an object through PortfolioReader; DataMapper2 uses it for the
 * portfolios list.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Portfolio

internal val PortfolioListItemReader: (q7.l_2.a_2) -> Portfolio =
    { it.a(PortfolioReader) }

/*
 * Reads one root list item as an object through PortfolioReader; DataMapper2 uses it for the
 * portfolios list.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Portfolio
import com.apollographql.apollo.api.internal.ResponseReader

internal val PortfolioListItemReader: (ResponseReader.ListItemReader) -> Portfolio =
    { it.readObject(PortfolioReader) }

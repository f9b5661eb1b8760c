/*
 * Reads one accountSections item as an object through AccountSectionReader, for use by
 * PortfolioReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AccountSection
import com.apollographql.apollo.api.internal.ResponseReader

internal val AccountSectionListItemReader: (ResponseReader.ListItemReader) -> AccountSection =
    { it.readObject(AccountSectionReader) }

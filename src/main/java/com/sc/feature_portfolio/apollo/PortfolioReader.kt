/*
 * Builds a Portfolio by reading FIELDS in index order. The three strings and the account-section
 * list are required, and a null throws NullPointerException, as does a null list item. totalAssets
 * stays null when absent.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.Portfolio
import com.apollographql.apollo.api.internal.ResponseReader

internal val PortfolioReader: (ResponseReader) -> Portfolio = { reader ->
    Portfolio(
        typename = reader.readString(Portfolio.FIELDS[0])!!,
        portfolioId = reader.readString(Portfolio.FIELDS[1])!!,
        name = reader.readString(Portfolio.FIELDS[2])!!,
        totalAssets = reader.readObject(Portfolio.FIELDS[3], TotalAssetsReader),
        accountSections = reader.readList(Portfolio.FIELDS[4], AccountSectionListItemReader)!!.map { it!! },
    )
}

/*
 * List-writer function for account sections. A null list returns early and writes nothing;
 * otherwise each section is wrapped in InvestmentAccountsWriter and passed to listItemWriter.b in
 * list order.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AccountSection
import app.apollo.marshal.InvestmentAccountsWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal val AccountSectionListWriter:
        (List<AccountSection>?, ResponseWriter.ListItemWriter) -> Unit = value@{ value_, listItemWriter ->
    if (value_ == null) return@value
    value_.forEach { listItemWriter.writeObject(InvestmentAccountsWriter(it)) }
}

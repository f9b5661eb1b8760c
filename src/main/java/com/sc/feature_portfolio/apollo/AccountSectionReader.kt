/*
 * Builds an AccountSection. typename is required, each fragment is read from its own
 * Fragments.FIELDS entry and may be null, and asAccountSection comes from FIELDS[2] through
 * AsAccountSectionReader and may also be null. The Fragments holder is always created, even when
 * both fragments are null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AccountSection
import com.apollographql.apollo.api.internal.ResponseReader

internal val AccountSectionReader: (ResponseReader) -> AccountSection = { reader ->
    AccountSection(
        typename = reader.readString(AccountSection.FIELDS[0])!!,
        fragments = AccountSection.Fragments(
            investmentAccountSectionSuccessFragment = reader.readFragment(
                AccountSection.Fragments.FIELDS[0],
                InvestmentAccountSectionSuccessFragmentReader
            ),
            accountSectionErrorFragment = reader.readFragment(
                AccountSection.Fragments.FIELDS[1],
                AccountSectionErrorFragmentReader
            )
        ),
        asAccountSection = reader.readFragment(AccountSection.FIELDS[2], AsAccountSectionReader)
    )
}

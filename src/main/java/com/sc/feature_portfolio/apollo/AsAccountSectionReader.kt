/*
 * Builds an AsAccountSection from positional FIELDS entries. typename and accountId are required,
 * and a null there throws NullPointerException. productSection is parsed only when present, and
 * balance goes through BalanceReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.ProductSection
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AsAccountSection
import com.apollographql.apollo.api.internal.ResponseReader

internal val AsAccountSectionReader: (ResponseReader) -> AsAccountSection = { reader ->
    AsAccountSection(
        typename = reader.readString(AsAccountSection.FIELDS[0])!!,
        accountId = reader.readString(AsAccountSection.FIELDS[1])!!,
        productSection = reader.readString(AsAccountSection.FIELDS[2])?.let { ProductSection.safeValueOf(it) },
        balance = reader.readObject(AsAccountSection.FIELDS[3], BalanceReader),
    )
}

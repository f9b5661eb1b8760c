/*
 * Feeds every property of an AccountFragment.Account2 to a p_2 writer, one call for each entry of
 * Account2.responseFields from index 0 to 16. Scalars are passed directly. Nested objects are
 * passed as their own marshallers, and lists are passed with an item writer. Each value's position
 * in the call sequence must match its field's index in the array.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.CoverageMarshaller
import app.graphql.writers.GrowthValueMarshaller
import app.graphql.writers.PlanMarshaller
import writers.SellerMarshaller

class InvestmentAccountMarshaller(val investmentAccount: AccountFragment.Account2) :
    k_2 {
    override fun a(writer: p_2) {
        val r = AccountFragment.Account2.responseFields
        writer.a(r[0], investmentAccount.typename)
        // The cast throws ClassCastException unless entry 1 is a ResponseField.d_2, so that entry
        // has to keep that type.
        writer.f(r[1] as ResponseField.d_2, investmentAccount.id)
        writer.a(r[2], investmentAccount.name)
        // Promotion, merchant and growth are null-checked, but seller is wrapped with no check, so
        // a SellerMarshaller is passed on every call.
        writer.c(r[3], SellerMarshaller(investmentAccount.seller))
        writer.a(r[4], investmentAccount.accountNumber)
        writer.a(r[5], investmentAccount.currency)
        // status is read without a safe call, so its type is non-nullable here.
        writer.a(r[6], investmentAccount.status.rawValue)
        writer.g(r[7], investmentAccount.holdings, HoldingWriter)
        writer.a(r[8], investmentAccount.balance)
        writer.g(r[9], investmentAccount.portfolios, PortfolioWriter)
        writer.a(r[10], investmentAccount.openedDate)
        writer.a(r[11], investmentAccount.closedDate)
        // An absent promotion passes null instead of a PlanMarshaller, and merchant and growth
        // below follow the same pattern.
        writer.c(r[12], if (investmentAccount.promotion != null) PlanMarshaller(investmentAccount.promotion) else null)
        writer.a(r[13], investmentAccount.label)
        writer.a(r[14], investmentAccount.description)
        writer.c(
            r[15],
            if (investmentAccount.merchant != null) CoverageMarshaller(investmentAccount.merchant) else null
        )
        writer.c(
            r[16],
            if (investmentAccount.growth != null) GrowthValueMarshaller(investmentAccount.growth) else null
        )
    }
}

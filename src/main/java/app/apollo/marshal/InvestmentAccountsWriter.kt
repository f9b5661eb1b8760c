/*
 * Writes an investments AccountSection into a ResponseWriter. The typename goes first, then up to
 * three fragment variants: success, error, and the account-section shape handled by
 * ProductSectionWriter.
 */
package app.apollo.marshal

import app.graphql.writers.AccountSectionErrorWrapperMarshaller
import app.graphql.writers.InvestmentAccountSectionSuccessWriter
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AccountSection
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentAccountsWriter(val data: AccountSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountSection.FIELDS[0], data.typename)
        // Each variant is optional. When one is absent, its let yields null and that null goes to
        // writeFragment. The variants are always attempted in this fixed success, error, account
        // order.
        writer.writeFragment(data.fragments.investmentAccountSectionSuccessFragment?.let {
            InvestmentAccountSectionSuccessWriter(it)
        })
        writer.writeFragment(data.fragments.accountSectionErrorFragment?.let {
            AccountSectionErrorWrapperMarshaller(it)
        })
        writer.writeFragment(data.asAccountSection?.let {
            ProductSectionWriter(it)
        })
    }
}

/*
 * Writes a local-portfolios AccountSection2 into a ResponseWriter: its sectionKey goes under the
 * first of responseFields, followed by an optional success fragment and an optional error
 * fragment.
 */
package app.apollo.marshal

import app.graphql.writers.AccountSectionErrorWrapperMarshaller
import com.sc.core_network.apollo.fragment.AccountSectionLocalPortfoliosMarshaller
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery.AccountSection
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LocalPortfoliosAccountWriter(val data: AccountSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountSection.RESPONSE_FIELDS[0], data.sectionKey)
        // Either fragment may be missing. In that case the let yields null for writeFragment, and
        // the success variant is always attempted before the error variant.
        writer.writeFragment(data.fragments.accountSectionSuccessFragmentForLocalPortfolios?.let {
            AccountSectionLocalPortfoliosMarshaller(it)
        })
        writer.writeFragment(data.fragments.accountSectionErrorFragment?.let {
            AccountSectionErrorWrapperMarshaller(it)
        })
    }
}

/*
 * Serializes the AsInvestmentAccountSection branch of InvestmentAccountSectionSuccessFragment. The
 * typename is passed with FIELDS[0], and the investmentAccountSectionFields fragment is wrapped in
 * a GrowthWriter and given to writer.h. InvestmentAccountSectionSuccessWriter creates it when that
 * branch is present.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentAccountSectionWriter(
    private val fragment: InvestmentAccountSectionSuccessFragment.AsInvestmentAccountSection
) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            InvestmentAccountSectionSuccessFragment.AsInvestmentAccountSection.fields[0],
            fragment.typeName
        )
        writer.writeFragment(GrowthWriter(fragment.fragments.investmentAccountSectionFields))
    }

}

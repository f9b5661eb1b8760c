/*
 * Serializes the AsInvestmentAccountSection branch of InvestmentAccountSectionSuccessFragment. The
 * typename is passed with FIELDS[0], and the investmentAccountSectionFields fragment is wrapped in
 * a GrowthWriter and given to writer.h. InvestmentAccountSectionSuccessWriter creates it when that
 * branch is present.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import apollo.reader.k_2
import apollo.reader.p_2

class InvestmentAccountSectionWriter(
    private val fragment: InvestmentAccountSectionSuccessFragment.AsInvestmentAccountSection
) : k_2 {

    override fun a(writer: p_2) {
        writer.a(
            InvestmentAccountSectionSuccessFragment.AsInvestmentAccountSection.FIELDS[0],
            fragment.typename
        )
        writer.h(GrowthWriter(fragment.fragments.investmentAccountSectionFields))
    }

}

/*
 * Serializes an InvestmentAccountSectionSuccessFragment. The typename is written first with
 * FIELDS[0], and then the optional AsInvestmentAccountSection branch is handed to an
 * InvestmentAccountSectionWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import apollo.reader.k_2
import apollo.reader.p_2

class InvestmentAccountSectionSuccessWriter(
        private val fragment: InvestmentAccountSectionSuccessFragment): k_2 {

    override fun a(writer: p_2) {
        writer.a(InvestmentAccountSectionSuccessFragment.FIELDS[0], fragment.typename)
        // When asInvestmentAccountSection is null, writer.h receives null in place of a writer.
        writer.h(fragment.asInvestmentAccountSection?.let {
            InvestmentAccountSectionWriter(it)
        })
    }

}

/*
 * Serializes an InvestmentAccountSectionSuccessFragment. The typename is written first with
 * FIELDS[0], and then the optional AsInvestmentAccountSection branch is handed to an
 * InvestmentAccountSectionWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentAccountSectionSuccessWriter(
        private val fragment: InvestmentAccountSectionSuccessFragment): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InvestmentAccountSectionSuccessFragment.fields[0], fragment.typeName)
        // When asInvestmentAccountSection is null, writer.h receives null in place of a writer.
        writer.writeFragment(fragment.asInvestmentAccountSection?.let {
            InvestmentAccountSectionWriter(it)
        })
    }

}

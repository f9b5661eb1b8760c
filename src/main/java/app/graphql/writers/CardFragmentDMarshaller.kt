/*
 * Writes a PortfolioCustodian by putting custodianCode, not a typename, under FIELDS[0], then
 * handing the nested custodianInfo amount to TransactionFieldsMarshaller for the remaining fields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CardFragmentDMarshaller(val fragment : PortfolioSummaryFields.PortfolioCustodian) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioSummaryFields.PortfolioCustodian.FIELDS[0], fragment.custodianCode)
        writer.writeFragment(TransactionFieldsMarshaller(fragment.custodianDetail.custodianInfo))
    }
}

/*
 * Hands the nine properties of a PortfolioSummaryFields fragment to the writer, each paired by
 * index with an entry of PortfolioSummaryFields.fields. The call order and indices must stay in
 * step with that array. Nested objects go through their own marshaller classes.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import apollo.reader.k_2
import apollo.reader.p_2

class ProductFragmentMarshaller(private val fragment: PortfolioSummaryFields) :
    k_2 {
    override fun a(writer: p_2) {
        val fieldsList = PortfolioSummaryFields.fields

        writer.a(fieldsList[0], fragment.policyId)
        writer.a(fieldsList[1], fragment.policyName)
        writer.a(fieldsList[2], fragment.policyStatus)
        writer.a(fieldsList[3], fragment.currency)
        writer.c(
            fieldsList[4],
            TransactionFragmentWriter(fragment.owner)
        )
        writer.e(
            fieldsList[5],
            fragment.premiumAmount
        )
        writer.a(fieldsList[6], fragment.remark)
        // issuer and custodian are optional: ?.let gives null in place of a marshaller when they
        // are absent. owner, by contrast, is always wrapped in TransactionFragmentWriter.
        writer.c(
            fieldsList[7],
            fragment.issuer?.let{ IssuerMarshaller(it) }
        )
        writer.c(
            fieldsList[8],
            fragment.custodian?.let{ ProductMediaMarshaller(it) }
        )

    }
}

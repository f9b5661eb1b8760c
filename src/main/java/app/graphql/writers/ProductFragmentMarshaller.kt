/*
 * Hands the nine properties of a PortfolioSummaryFields fragment to the writer, each paired by
 * index with an entry of PortfolioSummaryFields.FIELDS. The call order and indices must stay in
 * step with that array. Nested objects go through their own marshaller classes.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFragmentMarshaller(private val fragment: PortfolioSummaryFields) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fieldsList = PortfolioSummaryFields.FIELDS

        writer.writeString(fieldsList[0], fragment.policyId)
        writer.writeString(fieldsList[1], fragment.policyName)
        writer.writeString(fieldsList[2], fragment.policyStatus)
        writer.writeString(fieldsList[3], fragment.currency)
        writer.writeObject(
            fieldsList[4],
            TransactionFragmentWriter(fragment.owner)
        )
        writer.writeDouble(
            fieldsList[5],
            fragment.premiumAmount
        )
        writer.writeString(fieldsList[6], fragment.remark)
        // issuer and custodian are optional: ?.let gives null in place of a marshaller when they
        // are absent. owner, by contrast, is always wrapped in TransactionFragmentWriter.
        writer.writeObject(
            fieldsList[7],
            fragment.issuer?.let{ CardFragmentDMarshaller(it) }
        )
        writer.writeObject(
            fieldsList[8],
            fragment.custodian?.let{ ProductMediaMarshaller(it) }
        )

    }
}

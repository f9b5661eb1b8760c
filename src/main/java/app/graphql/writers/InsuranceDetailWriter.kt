/*
 * Writes an InsuranceDetail union: the typename comes first, then there is one writeFragment call
 * for each possible concrete shape.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InsuranceDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsuranceDetailWriter(val data: InsuranceDetail) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InsuranceDetail.fields[0], data.__typename)

        // Each let yields a marshaller only when that shape is present, so an absent branch passes
        // null.
        writer.writeFragment(data.asInsuranceDetailData?.let { InsuranceDetailMarshaller(it) })
        writer.writeFragment(data.asNgWealthError?.let { InsuranceDetailSummaryMarshaller(it) })

    }
}

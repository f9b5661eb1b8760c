/*
 * Serializes the AsNgWealthError case of InsuranceDetail. The type name goes into fields[0], and
 * then its ngWealthErrorFields fragment is written through NgWealthErrorFieldsWriter, with no null
 * check.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.InsuranceDetail
import com.apollographql.apollo.api.internal.ResponseWriter

internal class InsuranceDetailSummaryMarshaller(
    private val insuranceDetailSummary: InsuranceDetail.AsNgWealthError
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = InsuranceDetail.AsNgWealthError.fields[0],
            value = insuranceDetailSummary.__typename
        )
        writer.writeFragment(NgWealthErrorFieldsWriter(insuranceDetailSummary.fragments.ngWealthErrorFields))
    }
}

/*
 * Serializes the AsInsuranceDetailData case of InsuranceDetail. The type name goes into fields[0],
 * and then the nested insuranceDetailsData fragment is written through AccountFieldsWriter2.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.InsuranceDetail
import com.apollographql.apollo.api.internal.ResponseWriter

internal class InsuranceDetailMarshaller(
    private val insuranceDetail: InsuranceDetail.AsInsuranceDetailData
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // The local named __typename holds the field descriptor, not the value, which comes from
        // insuranceDetail.
        val __typename = InsuranceDetail.AsInsuranceDetailData.fields[0]
        writer.writeString(__typename, insuranceDetail.__typename)

        val insuranceDetailsData = insuranceDetail.fragments.insuranceDetailsData
        writer.writeFragment(AccountFieldsWriter2(insuranceDetailsData))
    }
}

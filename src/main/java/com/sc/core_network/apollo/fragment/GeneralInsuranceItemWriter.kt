/*
 * Writes one GeneralInsuranceData item: its code under FIELDS[0], then its PolicyDetails fragment
 * through PolicyDetailsFragmentWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.PolicyDetailsFragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GeneralInsuranceItemWriter(private val item: GeneralInsuranceData.GeneralInsuranceItem) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GeneralInsuranceData.GeneralInsuranceItem.FIELDS[0], item.itemCode)
        writer.writeFragment(PolicyDetailsFragmentWriter(item.policy.policyDetails))
    }
}

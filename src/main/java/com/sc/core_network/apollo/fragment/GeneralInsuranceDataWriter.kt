/*
 * Writes a GeneralInsuranceData PolicyDetail list, one object per element, each serialized through
 * PolicyDetailsMarshaller.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.PolicyDetailsMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 *  GeneralInsuranceDataWriter writes the PolicyDetail list of GeneralInsuranceData.
 * */
object GeneralInsuranceDataWriter :
    Function2<List<GeneralInsuranceData.GeneralInsuranceItem>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override operator fun invoke(
        policyDetailList: List<GeneralInsuranceData.GeneralInsuranceItem>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // Elements are non-null by type, so none is skipped, and a null list writes nothing.
        policyDetailList?.forEach { policyDetail ->
            listItemWriter.writeObject(
                PolicyDetailsMarshaller(policyDetail)
            )
        }
    }
}

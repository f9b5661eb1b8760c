/*
 * Reads one PolicyDetail element of GeneralInsuranceData. The list item is opened as an object and
 * its itemCode string is read. The fragment field is decoded by PolicyDetails.fromReader and
 * wrapped in the policyHolder Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * PolicyDetailListItemReader is the reader for PolicyDetail.
 * */
object PolicyDetailListItemReader :
    Function1<ResponseReader.ListItemReader, GeneralInsuranceData.PolicyDetail> {
    /**
     * Both itemCode and the fragment are required, and !! throws if either is absent.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader): GeneralInsuranceData.PolicyDetail =
        reader.readObject { reader: ResponseReader ->
            GeneralInsuranceData.PolicyDetail(
                itemCode = reader.readString(GeneralInsuranceData.PolicyDetail.FIELDS[0])!!,
                policyHolder = GeneralInsuranceData.PolicyDetail.Fragments(
                    reader.readFragment(
                        GeneralInsuranceData.PolicyDetail.Fragments.FIELDS[0]
                    ) { reader: ResponseReader ->
                        PolicyDetails.fromReader(reader)
                    }!!
                )
            )
        }
}

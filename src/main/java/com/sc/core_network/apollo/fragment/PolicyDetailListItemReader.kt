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
    Function1<ResponseReader.ListItemReader, GeneralInsuranceData.GeneralInsuranceItem> {
    /**
     * Both itemCode and the fragment are required, and !! throws if either is absent.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader): GeneralInsuranceData.GeneralInsuranceItem =
        reader.readObject { reader: ResponseReader ->
            GeneralInsuranceData.GeneralInsuranceItem(
                itemCode = reader.readString(GeneralInsuranceData.GeneralInsuranceItem.FIELDS[0])!!,
                policy = GeneralInsuranceData.GeneralInsuranceItem.GeneralInsurancePolicyHolder(
                    reader.readFragment(
                        GeneralInsuranceData.GeneralInsuranceItem.GeneralInsurancePolicyHolder.FIELDS[0]
                    ) { reader: ResponseReader ->
                        PolicyDetails.fromReader(reader)
                    }!!
                )
            )
        }
}

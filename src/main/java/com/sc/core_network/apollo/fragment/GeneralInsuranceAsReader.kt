/*
 * Builds AsGeneralInsuranceData by reading its type name and then wrapping a required
 * GeneralInsuranceData fragment in Fragments. The fragment's fields are parsed by
 * GeneralInsuranceDataReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceAsReader : (ResponseReader) -> InsuranceDetails.AsGeneralInsuranceData {
    /**
     * @return an instance of  [InsuranceDetails.AsGeneralInsuranceData] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.AsGeneralInsuranceData = InsuranceDetails.AsGeneralInsuranceData(
        __typename = reader.readString(InsuranceDetails.AsGeneralInsuranceData.RESPONSE_FIELDS[0])!!,
        fragments = InsuranceDetails.AsGeneralInsuranceData.Fragments(
            generalInsuranceData = reader.readFragment<GeneralInsuranceData>(InsuranceDetails.AsGeneralInsuranceData.Fragments.RESPONSE_FIELDS[0]) { reader ->
                GeneralInsuranceDataReader(reader)
            }!!
        )
    )
}

/*
 * Builds AsLifeInsuranceData by reading the type name and then a required LifeInsuranceData
 * fragment. That fragment is delegated to LifeInsuranceDataReader and placed in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceAsDataReader : (ResponseReader) -> InsuranceDetails.AsLifeInsuranceData {
    /**
     * @return an instance of  [InsuranceDetails.AsLifeInsuranceData] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.AsLifeInsuranceData = InsuranceDetails.AsLifeInsuranceData(
        __typename = reader.readString(InsuranceDetails.AsLifeInsuranceData.RESPONSE_FIELDS[0])!!,
        fragments = InsuranceDetails.AsLifeInsuranceData.Fragments(
            lifeInsuranceData = reader.readFragment<LifeInsuranceData>(InsuranceDetails.AsLifeInsuranceData.Fragments.RESPONSE_FIELDS[0]) { reader ->
                LifeInsuranceDataReader(reader)
            }!!
        )
    )
}

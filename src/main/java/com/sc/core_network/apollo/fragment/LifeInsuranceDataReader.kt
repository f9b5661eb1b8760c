/*
 * Builds a LifeInsuranceData from one response field group. It reads the type name, then a list of
 * policy objects, and each object is mapped by PolicyItem's own invoke.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceDataReader : (ResponseReader) -> LifeInsuranceData {
    /**
     * @return an instance of  [LifeInsuranceData] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): LifeInsuranceData = LifeInsuranceData(
        __typename = reader.readString(LifeInsuranceData.RESPONSE_FIELDS[0])!!,
      
        policyDetails = reader.readList<LifeInsuranceData.PolicyItem>(LifeInsuranceData.RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<LifeInsuranceData.PolicyItem> {
            LifeInsuranceData.PolicyItem.invoke(it)
          }
        }?.map {
          // A null list element throws at this !!, while an absent list passes through ?. as null.
          it!!
        }
        
    )
}

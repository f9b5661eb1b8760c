/*
 * Builds a GeneralInsuranceData from one response field group. It reads the type name first, then
 * the policy-detail list, and passes each list entry to PolicyDetail's own invoke.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceDataReader : (ResponseReader) -> GeneralInsuranceData {
    /**
     * @return an instance of  [GeneralInsuranceData] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): GeneralInsuranceData = GeneralInsuranceData(
        __typename = reader.readString(GeneralInsuranceData.RESPONSE_FIELDS[0])!!,
      
        policyDetails = reader.readList<GeneralInsuranceData.PolicyDetail>(GeneralInsuranceData.RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<GeneralInsuranceData.PolicyDetail> {
            // Each list element is read as a nested object, and its fields are read by
            // PolicyDetail.invoke.
            GeneralInsuranceData.PolicyDetail.invoke(it)
          }
        }?.map {
          // A null entry inside the list throws here. A missing list skips the map through ?. and
          // leaves policyDetails null.
          it!!
        }
        
    )
}

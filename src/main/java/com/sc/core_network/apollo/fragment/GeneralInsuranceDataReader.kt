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
        title = reader.readString(GeneralInsuranceData.FIELDS[0])!!,
      
        items = reader.readList<GeneralInsuranceData.GeneralInsuranceItem>(GeneralInsuranceData.FIELDS[1]) { reader ->
          reader.readObject<GeneralInsuranceData.GeneralInsuranceItem> {
            // Each list element is read as a nested object, and its fields are read by
            // PolicyDetail.invoke.
            GeneralInsuranceData.GeneralInsuranceItem.invoke(it)
          }
        }?.map {
          // A null entry inside the list throws here. A missing list skips the map through ?. and
          // leaves policyDetails null.
          it!!
        }
        
    )
}

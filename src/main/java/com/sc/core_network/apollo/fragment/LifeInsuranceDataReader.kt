/*
 * Builds a LifeInsuranceData from one response field group. It reads the type name, then a list of
 * policy objects, and each object is mapped by PolicyItem's own invoke.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceDataReader : (ResponseReader) -> PolicyGroup {
    /**
     * @return an instance of  [LifeInsuranceData] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): PolicyGroup = PolicyGroup(
        title = reader.readString(PolicyGroup.fields[0])!!,
      
        items = reader.readList<PolicyGroup.PolicyItem>(PolicyGroup.fields[1]) { reader ->
          reader.readObject<PolicyGroup.PolicyItem> {
            PolicyGroup.PolicyItem.invoke(it)
          }
        }?.map {
          // A null list element throws at this !!, while an absent list passes through ?. as null.
          it!!
        }
        
    )
}

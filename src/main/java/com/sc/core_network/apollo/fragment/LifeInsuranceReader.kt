/*
 * Reads the LifeInsurance member of InsuranceDetails. It reads the type name, then a data fragment
 * and an error fragment, and delegates each to its own reader. Either fragment result may be left
 * null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceReader : (ResponseReader) -> InsuranceDetails.LifeInsurance {
    /**
     * @return an instance of  [InsuranceDetails.LifeInsurance] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.LifeInsurance = InsuranceDetails.LifeInsurance(
        __typename = reader.readString(InsuranceDetails.LifeInsurance.RESPONSE_FIELDS[0])!!,
        
        asLifeInsuranceData = reader.readFragment<InsuranceDetails.AsLifeInsuranceData>(InsuranceDetails.LifeInsurance.RESPONSE_FIELDS[1]) { reader ->
          LifeInsuranceAsDataReader(reader)
        },
        
        asNgWealthError = reader.readFragment<InsuranceDetails.AsNgWealthError>(InsuranceDetails.LifeInsurance.RESPONSE_FIELDS[2]) { reader ->
          LifeInsuranceAsNgWealthErrorReader(reader)
        }
        
    )
}

/*
 * Reads the GeneralInsurance member of InsuranceDetails. The reader takes its type name, then two
 * type-conditioned fragments: one for the data shape and one for the error shape. Each fragment is
 * handed to a separate reader object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceReader : (ResponseReader) -> InsuranceDetails.GeneralInsurance {
    /**
     * @return an instance of  [InsuranceDetails.GeneralInsurance] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.GeneralInsurance = InsuranceDetails.GeneralInsurance(
        __typename = reader.readString(InsuranceDetails.GeneralInsurance.RESPONSE_FIELDS[0])!!,
        
        asGeneralInsuranceData = reader.readFragment<InsuranceDetails.AsGeneralInsuranceData>(InsuranceDetails.GeneralInsurance.RESPONSE_FIELDS[1]) { reader ->
          GeneralInsuranceAsReader(reader)
        },
        
        asNgWealthError1 = reader.readFragment<InsuranceDetails.AsNgWealthError1>(InsuranceDetails.GeneralInsurance.RESPONSE_FIELDS[2]) { reader ->
          GeneralInsuranceAsNgWealthError1Reader(reader)
        }
        
    )
}

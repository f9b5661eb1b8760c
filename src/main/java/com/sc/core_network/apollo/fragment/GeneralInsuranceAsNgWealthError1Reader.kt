/*
 * Builds AsNgWealthError1 by reading its type name and a required error-fields fragment. The
 * fragment is parsed by NgWealthErrorFieldsAltReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceAsNgWealthError1Reader : (ResponseReader) -> InsuranceDetails.AsNgWealthError1 {
    /**
     * @return an instance of  [InsuranceDetails.AsNgWealthError1] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.AsNgWealthError1 = InsuranceDetails.AsNgWealthError1(
        __typename = reader.readString(InsuranceDetails.AsNgWealthError1.RESPONSE_FIELDS[0])!!,
        fragments = InsuranceDetails.AsNgWealthError1.Fragments(
            ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(InsuranceDetails.AsNgWealthError1.Fragments.RESPONSE_FIELDS[0]) { reader ->
                NgWealthErrorFieldsAltReader(reader)
            }!!
        )
    )
}

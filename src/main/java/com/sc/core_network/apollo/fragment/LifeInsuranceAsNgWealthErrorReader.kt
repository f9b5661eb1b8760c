/*
 * Builds AsNgWealthError by reading the type name and a required NgWealthErrorFields fragment. The
 * fragment is parsed through NgWealthErrorFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceAsNgWealthErrorReader : (ResponseReader) -> InsuranceDetails.AsNgWealthError {
    /**
     * @return an instance of  [InsuranceDetails.AsNgWealthError] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): InsuranceDetails.AsNgWealthError = InsuranceDetails.AsNgWealthError(
        __typename = reader.readString(InsuranceDetails.AsNgWealthError.RESPONSE_FIELDS[0])!!,
        fragments = InsuranceDetails.AsNgWealthError.Fragments(
            ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(InsuranceDetails.AsNgWealthError.Fragments.RESPONSE_FIELDS[0]) { reader ->
                NgWealthErrorFieldsReader(reader)
            }!!
        )
    )
}

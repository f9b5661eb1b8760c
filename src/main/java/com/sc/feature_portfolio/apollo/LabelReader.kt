/*
 * Reads a label object from the response into a Label, taking the typename, value and label by
 * their positions in RESPONSE_FIELDS.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object LabelReader : Function1<ResponseReader, GetCustomerOffersQuery.Label> {
    override fun invoke(reader: ResponseReader): GetCustomerOffersQuery.Label {
        // All three strings are forced non-null, so any missing one throws.
        val __typename = reader.readString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[0])!!
        val value = reader.readString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[1])!!
        val text = reader.readString(GetCustomerOffersQuery.Label.RESPONSE_FIELDS[2])!!
        return GetCustomerOffersQuery.Label(
            __typename = __typename,
            value = value,
            text = text
        )
    }

}

/*
 * Builds ProfileData by reading typeName from field 0 and the CustomerProfileFragment through the
 * Fragments field array, then wraps the fragment in Fragments. If either value is null, !! throws
 * NullPointerException.
 */
package com.sc.feature_authentication.apollo

import com.apollographql.apollo.api.internal.ResponseReader

object ProfileDataReader: (ResponseReader) -> CustomerProfileQuery.ProfileData {
    override fun invoke(reader: ResponseReader): CustomerProfileQuery.ProfileData {
        return CustomerProfileQuery.ProfileData(
            typeName = reader.readString(CustomerProfileQuery.ProfileData.RESPONSE_FIELDS[0])!!,
            fragments = CustomerProfileQuery.ProfileData.Fragments(
                customerProfileFragment = reader.readFragment(CustomerProfileQuery.ProfileData.Fragments.RESPONSE_FIELDS[0], CustomerProfileFragmentReader)!!
            )
        )
    }
}

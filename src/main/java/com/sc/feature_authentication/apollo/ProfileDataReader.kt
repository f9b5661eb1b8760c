/*
 * Builds ProfileData by reading typeName from field 0 and the CustomerProfileFragment through the
 * Fragments field array, then wraps the fragment in Fragments. If either value is null, !! throws
 * NullPointerException.
 */
package com.sc.feature_authentication.apollo

import apollo.reader.l_2

object ProfileDataReader: (l_2) -> CustomerProfileQuery.ProfileData {
    override fun invoke(reader: l_2): CustomerProfileQuery.ProfileData {
        return CustomerProfileQuery.ProfileData(
            typeName = reader.f(CustomerProfileQuery.ProfileData.RESPONSE_FIELDS[0])!!,
            fragments = CustomerProfileQuery.ProfileData.Fragments(
                customerProfileFragment = reader.a(CustomerProfileQuery.ProfileData.Fragments.RESPONSE_FIELDS[0], CustomerProfileFragmentReader)!!
            )
        )
    }
}

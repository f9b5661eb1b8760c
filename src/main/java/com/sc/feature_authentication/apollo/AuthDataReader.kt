/*
 * Builds AuthData from a reader, with typeName from field 0 and profile from field 1 through
 * ProfileDataReader. A null value for either throws NullPointerException.
 */
package com.sc.feature_authentication.apollo

import apollo.reader.l_2

object AuthDataReader : (l_2) -> CustomerProfileQuery.AuthData {
    override fun invoke(reader: l_2): CustomerProfileQuery.AuthData {
        return CustomerProfileQuery.AuthData(
            typeName = reader.f(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[0])!!,
            profile = reader.d(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[1], ProfileDataReader)!!
        )
    }
}

/*
 * Builds AuthData from a reader, with typeName from field 0 and profile from field 1 through
 * ProfileDataReader. A null value for either throws NullPointerException.
 */
package com.sc.feature_authentication.apollo

import com.apollographql.apollo.api.internal.ResponseReader

object AuthDataReader : (ResponseReader) -> CustomerProfileQuery.AuthData {
    override fun invoke(reader: ResponseReader): CustomerProfileQuery.AuthData {
        return CustomerProfileQuery.AuthData(
            typeName = reader.readString(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[0])!!,
            profile = reader.readObject(CustomerProfileQuery.AuthData.RESPONSE_FIELDS[1], ProfileDataReader)!!
        )
    }
}

/*
 * Builds CredentialsData, where typeName at field 0 must be present or !! throws
 * NullPointerException, while profileId at field 1 may stay null.
 */
package com.sc.feature_authentication.apollo

import com.apollographql.apollo.api.internal.ResponseReader

object CredentialsDataReader: (ResponseReader) -> IcmProfileIdQuery.CredentialsData {
    override fun invoke(reader: ResponseReader): IcmProfileIdQuery.CredentialsData {
        return IcmProfileIdQuery.CredentialsData(
            typeName = reader.readString(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[0])!!,
            profileId = reader.readString(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[1])
        )
    }
}

/*
 * Builds CredentialsData, where typeName at field 0 must be present or !! throws
 * NullPointerException, while profileId at field 1 may stay null.
 */
package com.sc.feature_authentication.apollo

import apollo.reader.l_2

object CredentialsDataReader: (l_2) -> IcmProfileIdQuery.CredentialsData {
    override fun invoke(reader: l_2): IcmProfileIdQuery.CredentialsData {
        return IcmProfileIdQuery.CredentialsData(
            typeName = reader.f(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[0])!!,
            profileId = reader.f(IcmProfileIdQuery.CredentialsData.RESPONSE_FIELDS[1])
        )
    }
}

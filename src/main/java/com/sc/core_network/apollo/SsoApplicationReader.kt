/*
 * Reads an SSO application entry for the SSO application query by position. The first two strings
 * are required and throw NullPointerException when null. The last two may be null.
 */
package com.sc.core_network.apollo

import apollo.reader.ResponseReader

internal object SsoApplicationReader : Function1<ResponseReader, GetSSOApplicationQuery.SsoApplication> {
    public override fun invoke(reader: ResponseReader): GetSSOApplicationQuery.SsoApplication =
        GetSSOApplicationQuery.SsoApplication(
        reader.readString(GetSSOApplicationQuery.SsoApplication.FIELDS[0])!!,
        reader.readString(GetSSOApplicationQuery.SsoApplication.FIELDS[1])!!,
        reader.readString(GetSSOApplicationQuery.SsoApplication.FIELDS[2]),
        reader.readString(GetSSOApplicationQuery.SsoApplication.FIELDS[3])
    )
}

/*
 * Reads an SSO application entry for the SSO application query by position. The first two strings
 * are required and throw NullPointerException when null. The last two may be null.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object SsoApplicationReader : Function1<ResponseReader, SsoApplicationQuery.SsoApplication> {
    public override fun invoke(reader: ResponseReader): SsoApplicationQuery.SsoApplication =
        SsoApplicationQuery.SsoApplication(
        reader.readString(SsoApplicationQuery.SsoApplication.FIELDS[0])!!,
        reader.readString(SsoApplicationQuery.SsoApplication.FIELDS[1])!!,
        reader.readString(SsoApplicationQuery.SsoApplication.FIELDS[2]),
        reader.readString(SsoApplicationQuery.SsoApplication.FIELDS[3])
    )
}

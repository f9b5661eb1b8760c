/*
 * Reads an SSO token from four string fields, passed to the constructor in field order. Every
 * field is required, so any null throws NullPointerException.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object SsoTokenReader : Function1<ResponseReader, SsoTokenQuery.SsoToken> {
    override fun invoke(reader: ResponseReader): SsoTokenQuery.SsoToken = SsoTokenQuery.SsoToken(
        reader.readString(SsoTokenQuery.SsoToken.FIELDS[0])!!,
        reader.readString(SsoTokenQuery.SsoToken.FIELDS[1])!!,
        reader.readString(SsoTokenQuery.SsoToken.FIELDS[2])!!,
        reader.readString(SsoTokenQuery.SsoToken.FIELDS[3])!!
    )
}

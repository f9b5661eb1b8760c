/*
 * Reads an SSO token from four string fields, passed to the constructor in field order. Every
 * field is required, so any null throws NullPointerException.
 */
package com.sc.core_network.apollo

import apollo.reader.ResponseReader

internal object SsoTokenReader : Function1<ResponseReader, GetSSOQuery.SsoToken> {
    override fun invoke(reader: ResponseReader): GetSSOQuery.SsoToken = GetSSOQuery.SsoToken(
        reader.readString(GetSSOQuery.SsoToken.FIELDS[0])!!,
        reader.readString(GetSSOQuery.SsoToken.FIELDS[1])!!,
        reader.readString(GetSSOQuery.SsoToken.FIELDS[2])!!,
        reader.readString(GetSSOQuery.SsoToken.FIELDS[3])!!
    )
}

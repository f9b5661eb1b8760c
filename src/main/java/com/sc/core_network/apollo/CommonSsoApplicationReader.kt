/*
 * Reads an SSO application entry for the common SSO URL query into four positional constructor
 * arguments. Fields 0 and 1 must be present or NullPointerException is thrown, while fields 2 and
 * 3 may be null.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommonSsoApplicationReader : Function1<ResponseReader, GetCommonSSOUrlQuery.SsoApplication> {
    public override fun invoke(reader: ResponseReader): GetCommonSSOUrlQuery.SsoApplication =
        GetCommonSSOUrlQuery.SsoApplication(
        reader.readString(GetCommonSSOUrlQuery.SsoApplication.FIELDS[0])!!,
        reader.readString(GetCommonSSOUrlQuery.SsoApplication.FIELDS[1])!!,
        reader.readString(GetCommonSSOUrlQuery.SsoApplication.FIELDS[2]),
        reader.readString(GetCommonSSOUrlQuery.SsoApplication.FIELDS[3])
    )
}

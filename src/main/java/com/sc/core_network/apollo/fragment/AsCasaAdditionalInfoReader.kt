/*
 * Builds an AdditionalInfoWrapper from a response object. It reads the type name, then passes the
 * nested fragment to AdditionalInfoFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsCasaAdditionalInfoReader : Function1<ResponseReader,
    AccountFragment2.AdditionalInfo> {
  override fun invoke(reader: ResponseReader): AccountFragment2.AdditionalInfo {
    val __typename = reader.readString(AccountFragment2.AdditionalInfo.RESPONSE_FIELDS[0])!!
    // This read and the type name read both end in !!, so a missing value throws a
    // NullPointerException instead of building a wrapper with null parts.
    val additionalInfo =
        reader.readFragment<AdditionalInfoFields>(AccountFragment2.AdditionalInfo.AdditionalInfo1.RESPONSE_FIELDS[0])
        {
          AdditionalInfoFieldsReader.invoke(it) }!!
    return AccountFragment2.AdditionalInfo(
        __typename,
        AccountFragment2.AdditionalInfo.AdditionalInfo1(additionalInfo)
    )
  }
}

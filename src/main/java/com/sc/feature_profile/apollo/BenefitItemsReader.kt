/*
 * Adapts BenefitItemReader to list entries: each element of the benefits items list is opened as a
 * nested object and built by BenefitItemReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object BenefitItemsReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.ProfilePhoneInfo> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.ProfilePhoneInfo =
      reader.readObject<GetProfileSectionQuery.ProfilePhoneInfo>(BenefitItemReader)
}

/*
 * Builds a ProgressOverview from a required __typename, an optional meta string and a list of
 * Progress entries, each read through ProgressOverviewProgressListReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object EnquiryProgressOverviewReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProgressOverview> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProgressOverview {
    val `$fields` = GetProfileSectionQuery.ProgressOverview.RESPONSE_FIELDS
    // The progress list must be present and hold no null entry. Either case throws
    // NullPointerException through !!. An empty list is accepted.
    return GetProfileSectionQuery.ProgressOverview(
	__typename = reader.readString(`$fields`[0])!!,
	meta = reader.readString(`$fields`[1]),
	progress = reader.readList<GetProfileSectionQuery.Progress>(`$fields`[2],
	    ProgressOverviewProgressListReader)!!.map { it!! }
    )
  }
}

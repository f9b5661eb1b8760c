/*
 * Builds an Action for a progress step from its status, a list of reason strings read through
 * ActionReasonReader, a type and a label.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProgressActionReader:
    Function1<ResponseReader, GetProfileSectionQuery.Action> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Action {
    val `$fields` = GetProfileSectionQuery.Action.RESPONSE_FIELDS
    // All fields are required and the reasons list must be present. The list's entries are not
    // unwrapped, so null reasons are kept as they are.
    return GetProfileSectionQuery.Action(
	__typename = reader.readString(`$fields`[0])!!,
	status = reader.readString(`$fields`[1])!!,
	reasons = reader.readList<String>(`$fields`[2], ActionReasonReader)!!,
	type = reader.readString(`$fields`[3])!!,
	label = reader.readString(`$fields`[4])!!
    )
  }
}

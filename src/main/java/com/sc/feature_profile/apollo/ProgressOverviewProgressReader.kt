/*
 * Builds one Progress step from customerStage, title, message and an optional Action read through
 * ProgressActionReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ProgressOverviewProgressReader:
    Function1<ResponseReader, GetProfileSectionQuery.Progress> {
  override
      fun invoke(reader: ResponseReader): GetProfileSectionQuery.Progress {
    val `$fields` = GetProfileSectionQuery.Progress.RESPONSE_FIELDS
    // customerStage is read as a custom scalar, so the field at index 1 must be a
    // ResponseField.CustomTypeField. Any other kind of field makes the cast throw
    // ClassCastException. All fields except action are required.
    return GetProfileSectionQuery.Progress(
		__typename = reader.readString(`$fields`[0])!!,
		customerStage = reader.readCustomType<String>(`$fields`[1]
					as ResponseField.CustomTypeField)!!,
		title = reader.readString(`$fields`[2])!!,
		message = reader.readString(`$fields`[3])!!,
		action = reader.readObject<GetProfileSectionQuery.Action>(`$fields`[4],
	    ProgressActionReader)
    )
  }
}

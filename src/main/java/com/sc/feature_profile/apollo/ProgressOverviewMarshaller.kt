package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProgressOverviewMarshaller(private val progressOverview: GetProfileSectionQuery.ProgressOverview) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val PROGRESS_OVERVIEW_FIELDS = GetProfileSectionQuery.ProgressOverview.RESPONSE_FIELDS
        writer.writeString(PROGRESS_OVERVIEW_FIELDS[0], progressOverview.__typename)
        writer.writeString(PROGRESS_OVERVIEW_FIELDS[1], progressOverview.meta)
        writer.writeList(PROGRESS_OVERVIEW_FIELDS[2], progressOverview.progress) { _, _ ->
        }
    }
}

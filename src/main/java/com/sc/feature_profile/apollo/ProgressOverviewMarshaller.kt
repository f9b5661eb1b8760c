package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProgressOverviewMarshaller(private val progressOverview: GetProfileSectionQuery.ProgressOverview) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val PROGRESS_OVERVIEW_FIELDS = GetProfileSectionQuery.ProgressOverview.fields
        writer.writeString(PROGRESS_OVERVIEW_FIELDS[0], progressOverview.typename)
        writer.writeString(PROGRESS_OVERVIEW_FIELDS[1], progressOverview.id)
        writer.writeList(PROGRESS_OVERVIEW_FIELDS[2], progressOverview.items) { _, _ ->
        }
    }
}

package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class ProgressOverviewMarshaller(private val progressOverview: GetProfileSectionQuery.ProgressOverview) : k_2 {
    override fun a(writer: p_2) {
        val PROGRESS_OVERVIEW_FIELDS = GetProfileSectionQuery.ProgressOverview.fields
        writer.a(PROGRESS_OVERVIEW_FIELDS[0], progressOverview.typename)
        writer.a(PROGRESS_OVERVIEW_FIELDS[1], progressOverview.id)
        writer.g(PROGRESS_OVERVIEW_FIELDS[2], progressOverview.items) { _, _ ->
        }
    }
}

/*
 * Builds PersonalizedInsights from a response. It reads the first field as a string, then the
 * PersonalizedInsightsDetails fragment through PersonalizedInsightsDetailsReader, and wraps that
 * fragment in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object PersonalizedInsightsReader : (ResponseReader) -> PersonalizedInsightsQuery.PersonalizedInsight {
    override fun invoke(reader: ResponseReader): PersonalizedInsightsQuery.PersonalizedInsight {
        // Both values are required, since !! throws when either the string or the fragment is
        // missing.
        return PersonalizedInsightsQuery.PersonalizedInsight(
            reader.readString(PersonalizedInsightsQuery.PersonalizedInsight.fields[0])!!,
            PersonalizedInsightsQuery.PersonalizedInsight.Fragments(
                reader.readFragment<PersonalizedInsightsDetails>(PersonalizedInsightsQuery.PersonalizedInsight.Fragments.fields[0], PersonalizedInsightsDetailsReader)!!
            )
        )
    }
}

/*
 * Builds PersonalizedInsights from a response. It reads the first field as a string, then the
 * PersonalizedInsightsDetails fragment through PersonalizedInsightsDetailsReader, and wraps that
 * fragment in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object PersonalizedInsightsReader : (ResponseReader) -> GetPersonalizedInsightsQuery.PersonalizedInsights {
    override fun invoke(reader: ResponseReader): GetPersonalizedInsightsQuery.PersonalizedInsights {
        // Both values are required, since !! throws when either the string or the fragment is
        // missing.
        return GetPersonalizedInsightsQuery.PersonalizedInsights(
            reader.readString(GetPersonalizedInsightsQuery.PersonalizedInsights.fields[0])!!,
            GetPersonalizedInsightsQuery.PersonalizedInsights.Fragments(
                reader.readFragment<PersonalizedInsightsDetails>(GetPersonalizedInsightsQuery.PersonalizedInsights.Fragments.fields[0], PersonalizedInsightsDetailsReader)!!
            )
        )
    }
}

/*
 * Reads the PersonalizedInsightsDetails fragment by passing the whole response reader to
 * PersonalizedInsightsDetails.fromResponse.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails
import com.apollographql.apollo.api.internal.ResponseReader

internal object PersonalizedInsightsDetailsReader : (ResponseReader) -> PersonalizedInsightsDetails {
    override fun invoke(reader: ResponseReader): PersonalizedInsightsDetails {
        return PersonalizedInsightsDetails.fromResponse(reader)
    }
}

/*
 * Reads the PersonalizedInsightsDetails fragment by passing the whole response reader to
 * PersonalizedInsightsDetails.fromResponse.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails

internal object PersonalizedInsightsDetailsReader : (ResponseReader) -> PersonalizedInsightsDetails {
    override fun invoke(reader: ResponseReader): PersonalizedInsightsDetails {
        return PersonalizedInsightsDetails.fromResponse(reader)
    }
}

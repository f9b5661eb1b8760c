/*
 * Identity Converter2 for marketing preference responses: convert returns the same instance it
 * receives, with no copying and no field changes.
 */
package app.domain.fields

import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import app.session3.Converter2

class MarketingPreferenceMapper : Converter2<MarketingPreferenceResponse, MarketingPreferenceResponse> {
    override fun convert(input: MarketingPreferenceResponse): MarketingPreferenceResponse {
        return input
    }
}

/*
 * Converts an untyped value into a marketing preference response.
 */
package notifications2

import com.sc.feature_notifications.data.entity.MarketingPreferenceResponse
import app.session3.Converter2

class MarketingPreferenceConverter : Converter2<MarketingPreferenceResponse, MarketingPreferenceResponse> {

    override fun convert(value: MarketingPreferenceResponse): MarketingPreferenceResponse {
        // A value of any other type throws ClassCastException.
        return value as MarketingPreferenceResponse
    }
}

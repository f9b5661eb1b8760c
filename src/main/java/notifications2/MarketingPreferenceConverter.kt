/*
 * Converts an untyped value into a marketing preference response.
 */
package notifications2

import com.sc.feature_notifications.data.entity.MarketingPreferenceResponse
import mapper.Converter

class MarketingPreferenceConverter : Converter<MarketingPreferenceResponse> {

    override fun convert(value: Any): MarketingPreferenceResponse {
        // A value of any other type throws ClassCastException.
        return value as MarketingPreferenceResponse
    }
}

/*
 * Extracts ssoToken from an OmfNotificationResponse; the cast throws for any other input,
 * including null.
 */
package app.invest.mapping

import app.session3.Converter2
import com.sc.feature_invest.data.payload.OmfNotificationResponse

internal class SsoTokenMapper : Converter2<String, OmfNotificationResponse> {
    override fun convert(input: OmfNotificationResponse): String {
        return input.ssoToken
    }
}

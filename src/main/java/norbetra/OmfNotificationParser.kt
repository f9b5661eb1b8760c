/*
 * Reads the SSO token out of the wealth feature's OmfNotificationResponse, the reply of the OMF
 * notification endpoint that app.wealth.omf.OmfNotificationClient calls (the wealth twin of
 * app.invest.mapping.SsoTokenMapper, which does the same for the invest feature's response).
 */
package norbetra

import app.session3.Converter2
import com.sc.feature_wealth.data.payload.OmfNotificationResponse

class OmfNotificationParser : Converter2<String, OmfNotificationResponse> {
    override fun convert(source: OmfNotificationResponse): String = source.ssoToken
}

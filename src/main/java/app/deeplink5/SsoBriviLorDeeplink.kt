/*
 * Singleton deeplink carrying only the SSO invest power string resource.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

object SsoBriviLorDeeplink : Deeplink(stringRes = R.string.deeplink_sso_invest_power)

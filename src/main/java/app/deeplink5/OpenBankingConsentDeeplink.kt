/*
 * Singleton deeplink naming only the HK IADS open banking consent webview resource.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

object OpenBankingConsentDeeplink : Deeplink(stringRes = R.string.deeplink_hk_iads_open_banking_consent_webview)

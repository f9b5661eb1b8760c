/*
 * Deeplink that supplies only the CIP webview string resource, with no params override.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class CipWebviewDeeplink : Deeplink(stringRes = R.string.deeplink_cip_webview)

/*
 * Builds the unified-onboarding webview deeplink by converting every constructor argument to UTF-8
 * bytes, Base64-encoding it with NO_WRAP and storing it in params under its own name.
 */
package app.deeplink5

import android.util.Base64
import app.deeplink.Deeplink
import com.sc.feature_webview.R

class UnifiedOnboardingDeeplink(
    url: String,
    uwxReference: String,
    expireIn: String,
    refreshTime: String,
    lang: String,
    country: String,
    channel: String,
    entry: String
) : Deeplink(R.string.deeplink_unified_onboarding_webview) {
    override val params: Map<String, String?> = linkedMapOf(
        "url" to Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "uwxReference" to Base64.encodeToString(
            uwxReference.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ),
        "expireIn" to Base64.encodeToString(
            expireIn.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ),
        "refreshTime" to Base64.encodeToString(
            refreshTime.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ),
        "lang" to Base64.encodeToString(lang.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
        "country" to Base64.encodeToString(
            country.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ),
        "channel" to Base64.encodeToString(
            channel.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        ),
        "entry" to Base64.encodeToString(
            entry.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
    )
}

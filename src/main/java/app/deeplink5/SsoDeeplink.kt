/*
 * Builds the common SSO webview deeplink. Headers are serialized to a JSON object string and
 * URL-encoded into data, and queries are URL-encoded. entryPoint is added only when it is
 * non-empty, and the keys keep insertion order.
 */
package app.deeplink5

import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.R
import app.deeplink.Deeplink
import io.ktor.http.encodeURLParameter
import org.json.JSONObject

/**
 * @param system 必传
 * @param headers 选传，非必填，有就传系统提供的map键值对总的header的key
 * @param queries 选传，非必填，有就传系统提供的url后面的parameter
 *
 * @param entryPoint 选传，非必填，有就传
 */
class SsoDeeplink(
    system: SSOSystem,
    val headers: Map<String, String>?,
    queries: String?,
    entryPoint: String?
) : Deeplink(
    stringRes = R.string.deeplink_common_sso_webview
) {

    /**
     * Headers-only form: queries is null and entryPoint is empty, so the map holds only system,
     * data and an empty queries value.
     */
    constructor(system: SSOSystem, map: Map<String, String>?) : this(system, map, null, "")

    override val params: Map<String, String>
    init {
        // Null headers give an empty data value, not an encoded empty JSON object.
        val headersStr =
            if (headers != null) JSONObject(headers).toString().encodeURLParameter() else ""
        val encodeQueries = (queries ?: "").encodeURLParameter()

        params =
            if (entryPoint.isNullOrEmpty()) linkedMapOf(
                "system" to system.value,
                "data" to headersStr,
                "queries" to encodeQueries,
            ) else linkedMapOf(
                "system" to system.value,
                "data" to headersStr,
                "queries" to encodeQueries,
                "entryPoint" to entryPoint
            )
    }
}

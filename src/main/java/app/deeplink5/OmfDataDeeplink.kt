/*
 * Builds the OMF wealth deeplink with a single param, data, holding the map serialized as JSON and
 * then percent-encoded with spaces as %20, so {"a":"b c"} becomes %7B%22a%22%3A%22b%20c%22%7D.
 */
package app.deeplink5

import app.deeplink.Deeplink
import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import io.ktor.http.encodeURLParameter
import org.json.JSONObject

class OmfDataDeeplink(val data: LinkedHashMap<String, String>?):
    Deeplink(getDeeplinkStringRes(WealthRoutes.OMF)) {

    override val params: Map<String, String?> = linkedMapOf(
        "data" to data?.let { JSONObject(it as Map<*, *>).toString().encodeURLParameter(false) }
    )

}

/*
 * Builds the OMF wealth deeplink with a single param, data, holding the map serialized as JSON and
 * then percent-encoded with spaces as %20, so {"a":"b c"} becomes %7B%22a%22%3A%22b%20c%22%7D.
 */
package app.deeplink5

import app.navigation.Deeplink
import app.state2.WealthRouteMapper
import com.sc.connectivity.router.enums.WealthRoutes
import io.ktor.http.encodeURLParameter
import org.json.JSONObject

class OmfDataDeeplink(val data: LinkedHashMap<String, String>?):
    Deeplink(WealthRouteMapper.getDeeplinkStringRes(WealthRoutes.OMF)) {

    @JvmField
    val params = linkedMapOf(
        "data" to JSONObject(data).toString().encodeURLParameter(false)
    )

    override fun getParams(): Map<String, String> {
        return params
    }
}

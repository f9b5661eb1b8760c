/*
 * Builds the target function and target system parameters for an SSO hand-off.
 */
package app.session3

import logging.Logger2
import com.sc.core_model.enum_.SSOSystem
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive

class SsoParamsMapper(
    private val system: SSOSystem,
    private val extraParams: Map<String, JsonElement>?
) : SsoParamsProvider {

    override fun getParams(ssoSystem: SSOSystem): HashMap<String, String> {
        val params = HashMap<String, String>()
        // The branch follows the constructor's system; the ssoSystem argument is read only by
        // RTOB, whose targetSystem is its value.
        when (system) {
            SSOSystem.OMF -> {
                params["targetFunction"] = "OMFPAGE"
                params["targetSystem"] = "OMF"
                // Extra params are added after the fixed pair, so an extra key named
                // targetFunction or targetSystem replaces it; a non-primitive element makes
                // jsonPrimitive throw.
                extraParams?.forEach { (key, value) ->
                    params[key] = value.jsonPrimitive.content
                }
            }

            SSOSystem.CIP -> {
                params["targetFunction"] = "CIPPAGE"
                params["targetSystem"] = "CIP"
            }

            SSOSystem.RTOB -> {
                params["targetFunction"] = "RTOBPAGE"
                params["targetSystem"] = ssoSystem.value
            }
            SSOSystem.LIVEFX -> {
                params["targetFunction"] = "S2CXPAGE"
                params["targetSystem"] = "S2CX"
            }
            else -> {
                // Any other system is logged and gets an empty map.
                Logger2.e("Parameters not defined for $system", "Param un-defined")
            }
        }
        return params
    }
}

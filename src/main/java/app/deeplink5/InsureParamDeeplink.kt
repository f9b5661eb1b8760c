/*
 * Insure deeplink whose string resource comes from the INSURE wealth route.
 */
package app.deeplink5

import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes
import app.deeplink.Deeplink
import java.net.URLEncoder

/*
* Insure Linked with param and keyName
* */
class InsureParamDeeplink(param: String, keyName: String) : Deeplink(
    stringRes = getDeeplinkStringRes(WealthRoutes.INSURE)
) {

    /**
     * URLEncoder uses form encoding, so "a b" becomes "a+b"; keyName is passed unchanged.
     */
    override val params: Map<String, String> = linkedMapOf(
        "param" to URLEncoder.encode(param, Charsets.UTF_8.toString()),
        "keyName" to keyName
    )
}

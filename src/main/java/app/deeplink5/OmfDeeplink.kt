/*
 * Deeplink to the OMF wealth route that defines no parameters and no getParams override.
 */
package app.deeplink5

import app.deeplink.Deeplink
import app.state2.getDeeplinkStringRes
import com.sc.connectivity.router.enums.WealthRoutes

class OmfDeeplink:
    Deeplink(getDeeplinkStringRes(WealthRoutes.OMF)) {}

/*
 * Deeplink to the OMF wealth route that defines no parameters and no getParams override.
 */
package app.deeplink5

import app.navigation.Deeplink
import app.state2.WealthRouteMapper
import com.sc.connectivity.router.enums.WealthRoutes

class OmfDeeplink:
    Deeplink(WealthRouteMapper.getDeeplinkStringRes(WealthRoutes.OMF)) {}

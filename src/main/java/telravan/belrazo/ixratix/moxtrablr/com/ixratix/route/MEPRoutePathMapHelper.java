/*
 * Declared nowhere in the tree; written from its one caller (MEPAppConfig.isMEPSDKInitialsed, which
 * calls registerRoutes once the SDK is set up). No route path of the shell is named anywhere, so it
 * registers none.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.route;

public class MEPRoutePathMapHelper {

    public void registerRoutes() {
    }
}

/*
 * Registers the chat shell's route paths when its SDK starts (MEPAppConfig.isMEPSDKInitialsed).
 * No file of the tree names a route path, a screen for one or a table to hold them, so there is
 * none to register. Declared nowhere in the tree; written from its one caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.route;

public class MEPRoutePathMapHelper {

    public void registerRoutes() {
    }
}

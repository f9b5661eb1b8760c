/*
 * Deferred navigation step for the soft token router. When run, it builds a
 * MelvaVoRouterImpl$goToMobileKeyValidateFragment$1$1 from the captured identifier, title and
 * flag plus the router, and passes it to the router's navHost.
 */
package com.sc.feature_melvavo.navigation;

public final class GoToMobileKeyValidateRunnable implements Runnable {
    public final MelvaVoRouterImpl router;
    public final String identifier;
    public final String title;
    public final boolean flag;

    /**
     * Argument order differs from field order: both strings and the flag come first and the router
     * comes last.
     */
    public GoToMobileKeyValidateRunnable(String str, String str2, boolean z, MelvaVoRouterImpl melvaVoRouterImpl) {
        this.router = melvaVoRouterImpl;
        this.identifier = str;
        this.title = str2;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MelvaVoRouterImpl melvaVoRouterImpl = this.router;
        String str = this.identifier;
        String str2 = this.title;
        boolean z = this.flag;
        melvaVoRouterImpl.getNavHost().navigate(new GoToMobileKeyValidateAction(str, str2, z, melvaVoRouterImpl));
    }
}

/*
 * Deferred navigation step for the soft token router. When run, it builds a
 * MelvaVoRouterImpl$goToMobileKeyValidateFragment$1$1 from the captured challengeCode, stRequestDetails and
 * disableHRT plus the router, and passes it to the router's navHost.
 */
package com.sc.feature_melvavo.navigation;

public final class GoToMobileKeyValidateRunnable implements Runnable {
    public final MelvaVoRouterImpl router;
    public final String challengeCode;
    public final String stRequestDetails;
    public final boolean disableHRT;

    /**
     * Argument order differs from field order: both strings and the flag come first and the router
     * comes last.
     */
    public GoToMobileKeyValidateRunnable(String challengeCode, String stRequestDetails, boolean disableHRT, MelvaVoRouterImpl router) {
        this.router = router;
        this.challengeCode = challengeCode;
        this.stRequestDetails = stRequestDetails;
        this.disableHRT = disableHRT;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MelvaVoRouterImpl router = this.router;
        String challengeCode = this.challengeCode;
        String stRequestDetails = this.stRequestDetails;
        boolean disableHRT = this.disableHRT;
        router.getNavHost().navigate(new GoToMobileKeyValidateAction(challengeCode, stRequestDetails, disableHRT, router));
    }
}

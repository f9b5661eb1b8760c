/*
 * Deferred navigation step for the soft token router that moves to the transaction authentication
 * screen and then builds the single-top nav options block (the result is not used). The captured txRefNum, requestDetails and disableHRT travel with
 * the router into the navigation object given to navHost.
 */
package com.sc.feature_melvavo.navigation;

import androidx.navigation.NavOptionsBuilderKt;

public final class GoToAuthenticateTransactionRunnable implements Runnable {
    public final MelvaVoRouterImpl router;
    public final String txRefNum;
    public final String requestDetails;
    public final boolean disableHRT;

    public GoToAuthenticateTransactionRunnable(String txRefNum, String requestDetails, boolean disableHRT, MelvaVoRouterImpl router) {
        this.router = router;
        this.txRefNum = txRefNum;
        this.requestDetails = requestDetails;
        this.disableHRT = disableHRT;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MelvaVoRouterImpl router = this.router;
        String txRefNum = this.txRefNum;
        String requestDetails = this.requestDetails;
        boolean disableHRT = this.disableHRT;
        router.getNavHost().navigate(new GoToAuthenticateTransactionAction(txRefNum, requestDetails, disableHRT, router));
        // The options are built only after navigate returns and are not passed to it.
        NavOptionsBuilderKt.navOptions(AuthenticateTransactionNavOptions.INSTANCE);
    }
}

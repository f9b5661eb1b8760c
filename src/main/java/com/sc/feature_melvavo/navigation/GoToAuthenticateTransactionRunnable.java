/*
 * Deferred navigation step for the soft token router that moves to the transaction authentication
 * screen and then builds the single-top nav options block (the result is not used). The captured identifier, title and flag travel with
 * the router into the navigation object given to navHost.
 */
package com.sc.feature_melvavo.navigation;

import androidx.navigation.NavOptionsBuilderKt;

public final class GoToAuthenticateTransactionRunnable implements Runnable {
    public final MelvaVoRouterImpl router;
    public final String identifier;
    public final String title;
    public final boolean flag;

    public GoToAuthenticateTransactionRunnable(String str, String str2, boolean z, MelvaVoRouterImpl melvaVoRouterImpl) {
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
        melvaVoRouterImpl.getNavHost().navigate(new GoToAuthenticateTransactionAction(str, str2, z, melvaVoRouterImpl));
        // The options are built only after navigate returns and are not passed to it.
        NavOptionsBuilderKt.navOptions(AuthenticateTransactionNavOptions.INSTANCE);
    }
}

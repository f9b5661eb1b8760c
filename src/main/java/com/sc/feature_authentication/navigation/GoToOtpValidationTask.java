/*
 * A Runnable that, when run, checks that the stored navigation actions are non-null. It then
 * opens the OTP validation screen through those actions (goToOtpValidation).
 */
package com.sc.feature_authentication.navigation;

import crypto.StringLookup;

import kotlin.jvm.internal.Intrinsics;

public final class GoToOtpValidationTask implements Runnable {
    public final AuthenticationInnerNavigationActions navigationActions;

    public GoToOtpValidationTask(AuthenticationInnerNavigationActions navigationActions) {
        this.navigationActions = navigationActions;
    }

    @Override
    public final void run() {
        AuthenticationInnerNavigationActions actions = this.navigationActions;
        Intrinsics.checkNotNullParameter(actions, StringLookup.lookup(3239));
        actions.goToOtpValidation();
    }
}

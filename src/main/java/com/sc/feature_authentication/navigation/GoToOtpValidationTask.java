/*
 * A Runnable that, when run, checks that the stored navigation actions are non-null. It then
 * passes a new goToOtpValidation block built from those actions to their own navigator2.navigate.
 */
package com.sc.feature_authentication.navigation;

import crypto.StringLookup;

import runtime.NullChecks;

public final class GoToOtpValidationTask implements Runnable {
    public final AuthenticationInnerNavigationActions navigationActions;

    public GoToOtpValidationTask(AuthenticationInnerNavigationActions navigationActions) {
        this.navigationActions = navigationActions;
    }

    @Override
    public final void run() {
        AuthenticationInnerNavigationActions actions = this.navigationActions;
        NullChecks.checkNotNullParameter(actions, StringLookup.lookup(3239));
        actions.navigator2.navigate(new AuthenticationInnerNavigationActions$goToOtpValidation$1$1(actions));
    }
}

/*
 * Runnable that stores a router and destination string when built and, when run, passes both to a
 * new HKWebViewRouterImpl$goToRtobOnboardingFragment$1$1 given to the router's navigator4.
 */
package com.sc.feature_webview.navigation;

import crypto.StringLookup;

import kotlin.jvm.internal.Intrinsics;

public final class GoToRtobOnboardingTask implements Runnable {
    public final HKWebViewRouterImpl router;
    public final String destination;

    public GoToRtobOnboardingTask(HKWebViewRouterImpl hkwebviewrouterimpl, String text) {
        this.router = hkwebviewrouterimpl;
        this.destination = text;
    }

    @Override
    public final void run() {
        HKWebViewRouterImpl router = this.router;
        String destination = this.destination;
        // Each stored value goes through o_2.f with its own looked-up string before navigation.
        Intrinsics.checkNotNullParameter(router, StringLookup.get(9091));
        Intrinsics.checkNotNullParameter(destination, StringLookup.get(9092));
        // Navigation happens only when run executes, never at construction.
        router.navigator4.navigate(new HKWebViewRouterImpl$goToRtobOnboardingFragment$1$1(destination, router));
    }
}

/*
 * Receives Lottie's animation failure callbacks and discards them (the app bar icon keeps its
 * last frame).
 */
package com.sc.feature_smartappbar.ui;

import com.airbnb.lottie.LottieListener;

public final class LottieFailureListener implements LottieListener<Throwable> {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Throwable error) {
        // Animation failures are ignored.
    }
}

/*
 * Receives Lottie result callbacks and discards the value; its only effect is reading the
 * AppBarActionKt singleton INSTANCE into an unused local.
 */
package com.sc.feature_smartappbar.ui;

import com.airbnb.lottie.LottieListener;

public final class LottieFailureListener implements LottieListener {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        // Animation failures are ignored.
        AppBarActionKt$AppBarActionIconAnimationContent$1 ignored = AppBarActionKt$AppBarActionIconAnimationContent$1.INSTANCE;
    }
}

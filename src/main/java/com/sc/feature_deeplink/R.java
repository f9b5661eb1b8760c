package com.sc.feature_deeplink;

public final class R {
    private R() {
    }
}

package com.sc.feature_connectivity;

public final class R {
    private R() {
    }
}

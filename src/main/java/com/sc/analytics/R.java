package com.sc.analytics;

public final class R {
    private R() {
    }
}

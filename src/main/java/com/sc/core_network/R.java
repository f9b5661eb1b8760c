package com.sc.core_network;

public final class R {
    private R() {
    }
}

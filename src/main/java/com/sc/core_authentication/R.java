package com.sc.core_authentication;

public final class R {
    private R() {
    }
}

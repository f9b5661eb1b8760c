package com.sc.binding;

public final class R {
    private R() {
    }
}

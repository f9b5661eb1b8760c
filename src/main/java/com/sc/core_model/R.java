package com.sc.core_model;

public final class R {
    private R() {
    }
}

package com.sc.feature_offers;

public final class R {
    private R(){}
}

/*
 * Stands in for the chat engine's factory (com.belrazo.binder.model.SdkFactory), which the tree
 * lacks: it hands out the one MxBinderSdk, here the no-server stand-in NoServerBinderSdk.
 */
package com.belrazo.binder.model;

import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;

public final class SdkFactory {

    private static MxBinderSdk sBinderSdk;

    private SdkFactory() {
    }

    public static synchronized MxBinderSdk createBinderSdk(BinderSdkConfig config) {
        sBinderSdk = new NoServerBinderSdk();
        sBinderSdk.init(config);
        return sBinderSdk;
    }

    public static synchronized MxBinderSdk getBinderSdk() {
        if (sBinderSdk == null) {
            sBinderSdk = new NoServerBinderSdk();
        }
        return sBinderSdk;
    }
}

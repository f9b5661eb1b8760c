/*
 * Constants of the chat SDK, declared nowhere in the tree; written from its one caller
 * (SDKBizServerFactory's domain e-mail).
 */
package com.belrazo.binder;

public final class SDKConstant {

    public static final String BINDER_EMAIL_DOMAIN = "belrazo.com";

    private SDKConstant() {
    }
}

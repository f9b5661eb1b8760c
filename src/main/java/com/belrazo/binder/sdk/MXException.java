/*
 * The chat SDK's checked errors; declared nowhere in the tree, written from MXUICustomizer, whose
 * setForceTablet refuses to run before an OpenChatEventListener is set.
 */
package com.belrazo.binder.sdk;

public class MXException extends Exception {

    public static class OpenChatEventListenerMissed extends MXException {
    }
}

/*
 * The manager of the chat's phone-system (PBX) calls, declared nowhere in the tree; written from
 * its caller ApplicationDelegate, which starts it once the chat SDK is up and cleans it up on
 * sign-out.
 */
package com.belrazo.binder.ui.call.uc;

public final class PBXCallManager {

    private static final PBXCallManager INSTANCE = new PBXCallManager();

    private boolean initialized;

    private PBXCallManager() {
    }

    public static PBXCallManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void cleanup() {
        initialized = false;
    }
}

/*
 * Readies the application context once for the branding lookups of the screens, on the first
 * BrandingContextWrapper made. Declared nowhere in the tree; written from its caller, which hands
 * it each context it wraps.
 */
package com.belrazo.mvp;

import android.content.Context;

public final class ContextInitializer {
    private static Context appContext;

    private ContextInitializer() {
    }

    public static void initialize(final Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}

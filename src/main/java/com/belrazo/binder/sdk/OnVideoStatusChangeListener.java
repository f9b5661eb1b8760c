/*
 * OnVideoStatusChangeListener, told when a meeting's video is switched. Declared nowhere in the
 * tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnVideoStatusChangeListener {
}

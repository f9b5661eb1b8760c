/*
 * The type of a partner-supplied provider (CloudStorageServiceProvider). Declared nowhere in the
 * tree; its callers use only the members of the providers that extend it.
 */
package com.belrazo.binder.ui.base;

public interface ViewDelegate {
}

/*
 * Dagger qualifier of the Handler bound to the main looper (UI thread), as BaseCoreModule provides it
 * and its users inject it. Written from its callers.
 */
package com.zennotor.util.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidMainHandler {
}

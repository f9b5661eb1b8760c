/*
 * Scope of the UI component (LibuiComponent): an object bound under it is made once per component.
 */
package com.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LibuiScope {
}

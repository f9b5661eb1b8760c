/*
 * Creates an empty dependency module through ModuleFactory, declaring no bindings.
 */
package com.sc.core_authentication.di

import app.di2.ModuleFactory

val secureModule = ModuleFactory.createModule {
}

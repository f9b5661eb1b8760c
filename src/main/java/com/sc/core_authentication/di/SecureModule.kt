/*
 * Creates an empty dependency module, declaring no bindings.
 */
package com.sc.core_authentication.di

import org.koin.dsl.module

val secureModule = module {
}

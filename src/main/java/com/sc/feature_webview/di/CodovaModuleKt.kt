/*
 * Exposes the Koin module built by applying CordovaModuleDefinition to it.
 */
package com.sc.feature_webview.di

import org.koin.core.module.Module
import org.koin.dsl.module

val cordovaModule: Module = module(moduleDeclaration = CordovaModuleDefinition)

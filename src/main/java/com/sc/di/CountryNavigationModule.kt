/*
 * Builds a Koin module with two factory definitions: a WebViewHolder made by
 * HKMigrationBiometricData, and a named () -> Unit callback made by
 * HKAuthenticatedExtFunctionAppsFlyer.
 */
package com.sc.di

import android.webkit.WebView
import webview.WebViewHolder
import com.sc.authenticatedext.HKAuthenticatedExtFunctionAppsFlyer
import com.sc.prepare.HKMigrationBiometricData
import crypto.StringLookup
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val countryNavigationModule: Module =
    module {
        // A factory gives a fresh instance on every lookup; with no qualifier it is found by
        // the WebViewHolder type alone, and every constructor argument is resolved with get().
        factory<WebViewHolder<WebView>> {
            HKMigrationBiometricData(get(), get(), get(), get(), get())
        }

        // The callback is registered under a named qualifier.
        factory<() -> Unit>(named(StringLookup.lookup(22081))) {
            // The last two constructor arguments are passed as null by position.
            HKAuthenticatedExtFunctionAppsFlyer(get(), get(), get(), get(), get(), get(), null, null)
        }
    }

/*
 * Creates a WebViewDeeplinkNavigator whose only dependency is the navigation dispatcher registered
 * in Koin.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.deeplink.WebViewDeeplinkNavigator
import org.koin.core.definition.Definition

internal val WebViewDeeplinkNavigatorDefinition: Definition<WebViewDeeplinkNavigator> = {
    WebViewDeeplinkNavigator(navHost = get())
}

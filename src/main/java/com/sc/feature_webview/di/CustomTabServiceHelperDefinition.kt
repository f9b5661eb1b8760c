/*
 * Creates a CustomTabServiceHelper using the Context that Koin resolves, and building fails if no
 * Context is registered.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabServiceHelper
import org.koin.core.definition.Definition

internal val CustomTabServiceHelperDefinition: Definition<CustomTabServiceHelper> = {
    CustomTabServiceHelper(context = get())
}

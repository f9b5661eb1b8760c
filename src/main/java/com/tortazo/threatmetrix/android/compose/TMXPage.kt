/*
 * Wraps screen content so TMX profiling knows which page is showing and so descendants can read
 * the page name. When it enters the composition it finds the hosting Activity, clears the
 * profiler's registrations for it and sets the page name, then exposes the same name through
 * LocalPage.
 */
package com.tortazo.threatmetrix.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.tortazo.threatmetrix.TMXProfiling

// A CompositionLocal to provide TMX page information throughout the composition tree.
val LocalPage: ProvidableCompositionLocal<Page> = staticCompositionLocalOf { Page() }

/**
 * A Composable that provides a specific page name for TMX profiling.
 *
 * Nothing is shown when no Activity can be found for the current context.
 *
 * @param name The name of the page to be used for profiling.
 * @param content The content to be displayed within this page's context.
 */
@Composable
fun TMXPage(name: String, content: @Composable () -> Unit) {
    // With no Activity the function returns before composing content, so the page shows nothing.
    val activity = LocalContext.current.getActivity() ?: return

    // Clear earlier registrations when the composable enters the composition; fields register only
    // on ON_RESUME, so a later name change must not clear them.
    LaunchedEffect(Unit) {
        TMXProfiling.getInstance().jetpackComposeSupport.clearRegistrations(activity)
    }
    // Set the page name on entry and again whenever it changes.
    LaunchedEffect(name) {
        TMXProfiling.getInstance().jetpackComposeSupport.setPageName(activity, name)
    }

    CompositionLocalProvider(LocalPage provides Page(name = name)) {
        content()
    }
}

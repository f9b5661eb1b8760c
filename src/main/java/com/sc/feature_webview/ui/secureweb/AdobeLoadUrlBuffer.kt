/*
 * Wraps the injected TrackingSdk's callback-style subscribeEvent in a suspending call that resumes with
 * the string the callback delivers.
 */
package com.sc.feature_webview.ui.secureweb

import app.analytics.TrackingSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.suspendCoroutine

class AdobeLoadUrlBuffer : KoinComponent {

    /**
     * Koin resolves this lazily, on first use.
     */
    private val trackingSdk by inject<TrackingSdk>()

    // Suspends until the SDK hands back the URL.
    suspend fun bufferLoadUrl(url: String) = suspendCoroutine<String> { cont ->
        trackingSdk.subscribeEvent(url) { cont.resumeWith(Result.success(it)) }
    }
}

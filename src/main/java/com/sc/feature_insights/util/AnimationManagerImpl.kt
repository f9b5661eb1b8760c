/*
 * Fetches four animation payloads over HTTP with a Ktor client and caches each in a public mutable
 * field. Each getter downloads only while its field is empty, using one AnimationProperties value
 * as the request URL, then returns the field. A failed download yields a fallback string instead
 * of throwing.
 */
package com.sc.feature_insights.util

import app.shell.ConfigStrings

import com.sc.core_config.domain.entities.AnimationProperties

import eqwhbtf.an_2

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.cancellation.CancellationException

class AnimationManagerImpl(
    private val client: HttpClient,
    private val animationProperties: AnimationProperties,
) : ConfigStrings {

    /**
     * These fields are public and mutable, so callers can preset a cache; setting one back to
     * empty makes the next getter call download again.
     */
    var noBudgetEntryAnimation: String = an_2.a(43249)
    var noBudgetLoopAnimation: String = an_2.a(43249)
    var chatIconLightAnimation: String = an_2.a(43249)
    var chatIconDarkAnimation: String = an_2.a(43249)


    override suspend fun getNoBudgetEntryAnimation(): String {
        if (noBudgetEntryAnimation.isEmpty()) {
            val body = downloadFile(animationProperties.duration)
            if (body == an_2.a(43256)) return body
            noBudgetEntryAnimation = body
        }
        return noBudgetEntryAnimation
    }

    override suspend fun getNoBudgetLoopAnimation(): String {
        if (noBudgetLoopAnimation.isEmpty()) {
            val body = downloadFile(animationProperties.repeatMode)
            if (body == an_2.a(43256)) return body
            noBudgetLoopAnimation = body

        }
        return noBudgetLoopAnimation
    }

    override suspend fun getChatIconLightAnimation(): String {
        if (chatIconLightAnimation.isEmpty()) {
            val body = downloadFile(animationProperties.easing)
            if (body == an_2.a(43256)) return body
            chatIconLightAnimation = body

        }
        return chatIconLightAnimation

    }

    override suspend fun getChatIconDarkAnimation(): String {
        if (chatIconDarkAnimation.isEmpty()) {
            val body = downloadFile(animationProperties.delay)
            if (body == an_2.a(43256)) return body
            chatIconDarkAnimation = body
        }
        return chatIconDarkAnimation

    }

    // Returns the default value when the download fails.
    private suspend fun downloadFile(url: String): String {
        val default = an_2.a(43256)
        // Cancellation is rethrown; any other Exception from the request is caught, and the getter
        // returns the fallback without caching it.
        return try {
            client.get(url).bodyAsText()

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message
            default
        }


    }
}

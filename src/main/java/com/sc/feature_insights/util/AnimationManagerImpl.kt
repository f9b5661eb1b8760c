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
            noBudgetEntryAnimation = downloadFile(animationProperties.duration)
        }
        return noBudgetEntryAnimation
    }

    override suspend fun getNoBudgetLoopAnimation(): String {
        if (noBudgetLoopAnimation.isEmpty()) {
            noBudgetLoopAnimation = downloadFile(animationProperties.repeatMode)

        }
        return noBudgetLoopAnimation
    }

    override suspend fun getChatIconLightAnimation(): String {
        if (chatIconLightAnimation.isEmpty()) {
            chatIconLightAnimation = downloadFile(animationProperties.easing)

        }
        return chatIconLightAnimation

    }

    override suspend fun getChatIconDarkAnimation(): String {
        if (chatIconDarkAnimation.isEmpty()) {
            chatIconDarkAnimation = downloadFile(animationProperties.delay)
        }
        return chatIconDarkAnimation

    }

    // Returns the default value when the download fails.
    private suspend fun downloadFile(url: String): String {
        val default = an_2.a(43256)
        // Any Exception from the request is caught, and the getter caches the fallback just like a
        // real result.
        return try {
            client.get(url).bodyAsText()

        } catch (e: Exception) {
            e.message
            default
        }


    }
}

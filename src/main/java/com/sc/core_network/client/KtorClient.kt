/*
 * Sets up one lenient kotlinx JSON serializer and an OkHttp-backed Ktor client that uses it for
 * request and response bodies.
 */
package com.sc.core_network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

val sharedSerializer =
    Json {
        // Extra fields in server JSON are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
        isLenient = true
    }

val ktorHttpClient = HttpClient(OkHttp) {
    install(ContentNegotiation) {
        json(sharedSerializer)
    }
}

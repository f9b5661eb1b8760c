/*
 * Adds config-driven headers to every outgoing request. Because it reads SDKConfigManager.config,
 * it throws IllegalStateException if the SDK was never initialized. Header names and fixed values
 * come from StringLookup.
 */
package com.sc.binding.network.interceptor

import com.sc.binding.initializer.SDKConfigManager
import crypto.StringLookup
import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import model.Uuids
import java.util.UUID

class CSLAuthorizationInterceptor : Interceptor {
    /**
     * runBlocking holds the OkHttp calling thread until the block returns the response.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val original = chain.request()
        val config = SDKConfigManager.config

        // header replaces existing values while addHeader appends, so the token and content type
        // join any already present. A language code equal to the lookup value is joined with the
        // lowercased country code, and other codes are lowercased with one separator swapped.
        val newRequest = original.newBuilder()
            .header(StringLookup.get(19011), config.countryCode)
            .header(StringLookup.get(19012), config.languageCode)
            .header(StringLookup.get(19013), config.userAgent)
            .addHeader(StringLookup.get(19014), config.accessToken)
            .addHeader(StringLookup.get(19015), config.contentType)
            .header(StringLookup.get(19018), config.countryCode.lowercase() + StringLookup.get(19017))
            .header(StringLookup.get(19019), StringLookup.get(19020))
            .header(
                StringLookup.get(19024),
                if (config.languageCode == StringLookup.get(19021)) {
                    "${config.languageCode}${StringLookup.get(19022)}${config.countryCode.lowercase()}"
                } else config.languageCode.lowercase().replace(StringLookup.get(19023), StringLookup.get(19022))
            )
            .removeHeader(StringLookup.get(19026))
            .header(
                StringLookup.get(19026),
                UUID.randomUUID().toString()
            )
            .removeHeader(StringLookup.get(19027))
            .header(StringLookup.get(19027), Uuids.uuid)
            .removeHeader(StringLookup.get(19028))
            .header(StringLookup.get(19028), StringLookup.get(19029))
            .build()
        // Only the rebuilt request is passed down the chain.
        chain.proceed(newRequest)
    }
}

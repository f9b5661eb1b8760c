/*
 * Carries the country, device id and its MAC for a keys request.
 */
package com.sc.binding.entity

data class AnonymousKeysRequest(
    val country: String,
    val deviceId: String,
    val deviceIdMac: String,
)

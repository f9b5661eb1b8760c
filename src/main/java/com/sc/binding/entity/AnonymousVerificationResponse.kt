/*
 * Immutable holder for an id, device id, both tokens and two expiry values.
 */
package com.sc.binding.entity

data class AnonymousVerificationResponse(
    val id: String,
    val expiresIn: Int,
    val deviceId: String,
    val accessToken: String,
    val refreshToken: String,
    val refreshTime: String
)

/*
 * Decides whether a hub token is still usable: it needs a non-empty access token and must not be
 * past its expiry.
 */
@file:JvmName("ZalroViaTokenEntityKt")

package com.sc.core_model.entities

import java.util.concurrent.TimeUnit

// saveTime and expiresIn are in seconds; a token without a save time never times out.
fun ZalroViaTokenEntity.isTimeOut(): Boolean {
    return if (saveTime > 0) {
        val used = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - saveTime
        // A null expiresIn counts as zero, so one elapsed second times out.
        val expires = expiresIn ?: 0L
        // Strictly greater, so a token is still valid at exactly its expiry second.
        used > expires
    } else {
        false
    }
}

fun ZalroViaTokenEntity.isValid(): Boolean {
    return accessToken.isNotEmpty() && !isTimeOut()
}

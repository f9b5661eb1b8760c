/*
 * Groups eleven required strings, one per named icon such as home or back.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class IconsName(
    val home: String,
    val search: String,
    val profile: String,
    val settings: String,
    val notifications: String,
    val cart: String,
    val favorites: String,
    val messages: String,
    val help: String,
    val logout: String,
    val back: String,
)

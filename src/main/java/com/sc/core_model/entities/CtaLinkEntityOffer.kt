/*
 * Carries a call-to-action for offers; unlike CtaLinkEntity, Gson maps deeplink only from the
 * deepLink key.
 */
package com.sc.core_model.entities

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import app.serialization.string.StringSerializer2

@Serializable
data class CtaLinkEntityOffer(
    val label: String?,
    @Serializable(with = StringSerializer2::class) val link: String?,
    @SerializedName("deepLink") val deeplink: String?
)

/*
 * Carries a call-to-action for offers; unlike CtaLinkEntity, Gson maps deeplink only from the
 * deepLink key.
 */
package com.sc.core_model.entities

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import serializers.LinkSerializer

@Serializable
data class CtaLinkEntityOffer(
    val label: String?,
    @Serializable(with = LinkSerializer::class) val link: String?,
    @SerializedName("deepLink") val deeplink: String?
)

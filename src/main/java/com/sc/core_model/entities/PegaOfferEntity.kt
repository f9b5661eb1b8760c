/*
 * Holds one offer's content as an immutable value (texts in several lengths, images, up to three
 * call-to-action links, feedback and extra fields) that both Gson and kotlinx serialization can
 * read.
 */
package com.sc.core_model.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Gson reads the first two links from the lowercase keys primarycta and secondarycta. When not
 * supplied, message defaults to a StringLookup entry, index to 0 and the others to null.
 */
@Serializable
data class PegaOfferEntity(
    val id: String,
    val title: String?,
    val message: String? = StringLookup.get(34297),
    val images: ImageSetEntity?,
    @SerializedName("primarycta") val primaryCta: CtaLinkEntityOffer?,
    @SerializedName("secondarycta") val secondaryCta: CtaLinkEntityOffer?,
    val feedback: CustomerFeedbackEntity? = null,
    val index: Int? = 0,
    val fields: List<FieldEntity?>? = null,
    val tertiaryCta: CtaLinkEntityOffer? = null,
    val longTemplateMessage: String? = null,
    val longTitle: String? = null,
    val mediumTemplateMessage: String? = null,
    val mediumTitle: String? = null,
    val templateMessage: String? = null,
    val imageUrl: String? = null
)

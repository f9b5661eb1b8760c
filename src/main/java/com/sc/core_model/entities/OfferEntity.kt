/*
 * Holds one serializable offer: its id, title variants, message templates, images, up to three
 * call-to-action links, feedback and fields.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Properties without defaults, such as title, images and primaryCta, must appear in decoded input
 * even when null; omitted ones take their defaults.
 */
@Serializable
data class OfferEntity (
    val id: String,
    val title: String?,
    // default text comes from the app's string table
    val message: String? = StringLookup.get(18335),
    val images: ImageSetEntity?,
    val primaryCta: CtaLinkEntity?,
    val secondaryCta: CtaLinkEntity?,
    val feedback: CustomerFeedbackEntity? = null,
    val index: Int? = 0,
    val fields: List<FieldEntity?>? = null,
    val tertiaryCta: CtaLinkEntity? = null,
    val longTemplateMessage: String? = null,
    val longTitle: String? = null,
    val mediumTemplateMessage: String? = null,
    val mediumTitle: String? = null,
    val templateMessage: String? = null,
    val imageUrl: String? = null
)

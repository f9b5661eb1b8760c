/*
 * Unannotated data class holding enable and data-source flags, jump flag, title and nested
 * details.
 */
package com.sc.core_config.domain.entities

data class MgmLogoutDetails(
    val enabled: Boolean,
    val jumpFlag: String,
    val sectionTitle: String,
    val dataFromUDP: Boolean,
    val details: Details
)

/**
 * The refer-now part of the logout member-get-member section: the button label and the link
 * to share, the card's title and subtitle, and the share sheet's message and title.
 */
data class Details(
    val ctaLabel: String? = null,
    val shareUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val shareMessage: String? = null,
    val shareTitle: String? = null
)

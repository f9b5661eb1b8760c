/*
 * A quick action as the holdings screen hands it to its click handler: the link to open, its label,
 * the offer feedback to report, the label analytics tracks it under, and an id naming the action
 * (the quick link's label key).
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.core_model.entities.QuickLinkEntity

data class QuickActionItem(
    val link: String,
    val label: String,
    val feedbackEntity: Any? = null,
    val trackingLabel: String? = null,
    val id: String? = null,
)

/**
 * Null for the loading and placeholder entries, which stand for no action.
 */
fun QuickLinkEntity.quickLinkToItem(): QuickActionItem? =
    if (this == QuickLinkEntity.LOADING || this == QuickLinkEntity.PLACE_HOLDER) null
    else QuickActionItem(link = link, label = label, feedbackEntity = feedbackEntity, trackingLabel = setTaggingLabel, id = label)

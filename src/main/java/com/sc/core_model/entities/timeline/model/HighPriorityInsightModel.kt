/*
 * Same shape as the high-priority entity, but extends InsightModel and passes its overridden
 * fields to that constructor.
 */
package com.sc.core_model.entities.timeline.model

import crypto.StringLookup

/**
 * Omitted url, title, insightKey and date all resolve to one shared StringLookup entry.
 */
data class HighPriorityInsightModel(
    val type: HighPriorityInsightType,
    override val url: String = StringLookup.get(8527),
    override val title: String = StringLookup.get(8527),
    override val description: String? = null,
    override val insightKey: String = StringLookup.get(8527),
    val date: String = StringLookup.get(8527),
) : InsightModel(
    insightKey = insightKey,
    url = url,
    title = title,
    description = description,
)

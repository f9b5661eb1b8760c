/*
 * Holds a high-priority insight as an InsightEntity, adding a type, a date, a subtitle and a call-to-action
 * label to the inherited key, url, title and optional description.
 */
package com.sc.core_model.entities.timeline.model

import com.sc.core_model.entities.InsightEntity

import crypto.StringLookup

/**
 * Every string default uses the same StringLookup key, so omitted fields all get the same value.
 */
data class HighPriorityInsightEntity(
    val type: HighPriorityInsightType,
    override val url: String = StringLookup.get(45879),
    override val title: String = StringLookup.get(45879),
    override val description: String? = null,
    override val insightKey: String = StringLookup.get(45879),
    val date: String = StringLookup.get(45879),
    val subtitle: String? = null,
    val ctaLabel: String? = null,
) : InsightEntity(
    insightKey = insightKey,
    url = url,
    title = title,
    description = description,
)

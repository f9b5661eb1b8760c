/*
 * Open base holder for an insight's key, link, title and optional description.
 */
package com.sc.core_model.entities

open class InsightEntity(open val insightKey: String,
                         open val url: String,
                         open val title: String,
                         open val description: String?)

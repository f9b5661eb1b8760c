/*
 * Open base class that holds the insight fields; subclasses override each one.
 */
package com.sc.core_model.entities.timeline.model

open class InsightModel(
    open val insightKey: String,
    open val url: String,
    open val title: String,
    open val description: String?,
)

/*
 * The kind of a high-priority insight, which decides the product timelines it is shown on
 * (GENERIC on both account and card timelines). UNKNOWN stands for a type the server sends that
 * the app does not know.
 */
package com.sc.core_model.entities.timeline.model

enum class HighPriorityInsightType {
    WEALTH,
    CASA,
    CC,
    GENERIC,
    UNKNOWN,
}

/*
 * Groups a margin-call sub-status with the title and description shown for that section.
 */
package com.sc.core_model.entities

data class MarginStatusSectionEntity(
    val marginCallSubStatus: MarginCallSub,
    val title: String,
    val description: String,
)

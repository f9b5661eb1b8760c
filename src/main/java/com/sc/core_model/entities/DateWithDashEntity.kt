/*
 * Holds one optional date, which may be null, and nothing else.
 */
package com.sc.core_model.entities

data class DateWithDashEntity(
    val value: DateEntity?
)

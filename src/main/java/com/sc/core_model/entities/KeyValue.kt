/*
 * A key paired with a value, used as an argument of a label or title.
 */
package com.sc.core_model.entities

data class KeyValue(
    val key: String,
    val value: String
)

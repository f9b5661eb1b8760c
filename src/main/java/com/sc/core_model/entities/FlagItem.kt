/*
 * Plain data pairing of a string key with a boolean value, without serialization support.
 */
package com.sc.core_model.entities

data class FlagItem(
    val key: String,
    val value: Boolean,
)

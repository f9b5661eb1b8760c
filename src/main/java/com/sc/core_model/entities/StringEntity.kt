/*
 * Plain value holder that pairs a named, linked text value with its balance status.
 */
package com.sc.core_model.entities

data class StringEntity(
    val name: String,
    val status: BalanceStatusEntity,
    val link: String,
    val value: String
)

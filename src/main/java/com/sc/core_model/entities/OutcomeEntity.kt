/*
 * Holds an outcome's rating, description, status and color, all as strings.
 */
package com.sc.core_model.entities

data class OutcomeEntity(
    val rating: String,
    val description: String,
    val status: String,
    val color: String
)

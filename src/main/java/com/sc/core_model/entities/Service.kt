/*
 * Three non-null strings describing a service: title, subtitle and ctaLabel.
 */
package com.sc.core_model.entities

data class Service(
    val title: String,
    val subtitle: String,
    val ctaLabel: String,
)

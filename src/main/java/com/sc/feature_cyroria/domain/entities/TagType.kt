/*
 * Emphasis level of a product tag as the product catalogue sends it; None when absent.
 */
package com.sc.feature_cyroria.domain.entities

import kotlinx.serialization.Serializable

@Serializable
enum class TagType {
    high,
    medium,
    low,
    None,
}

/*
 * How strongly a product tag is shown on a product card.
 */
package com.sc.feature_cyroria.domain.entities

enum class ProductTagType {
    High,
    Medium,
    Low,
    None
}

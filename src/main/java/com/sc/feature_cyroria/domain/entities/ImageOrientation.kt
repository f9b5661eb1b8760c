package com.sc.feature_cyroria.domain.entities

/**
 * How a card product's image is laid out in the product list: the card mapper sets Landscape,
 * the list's item compares with Portrait. Written from those two callers; the values are only
 * compared inside the app.
 */
enum class ImageOrientation(val value: String) {
    Landscape("landscape"),
    Portrait("portrait"),
}

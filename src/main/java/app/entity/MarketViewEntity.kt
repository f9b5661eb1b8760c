/*
 * Mutable record describing one market view article, with image references, a PDF link and nested
 * sections.
 */
package app.entity

data class MarketViewEntity(
    var categoryLabel: String,
    var title: String,
    var publicationDate: String,
    var categoryImage: String,
    var thumbnailImage: String,
    var summary: String,
    var pdfLink: String,
    var sections: MutableList<MarketViewSections>
)

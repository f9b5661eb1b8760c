/*
 * A catalogue product as features show it: its name, code, page URL, category and sub-category,
 * and the call-to-action (title and URL) that opens it.
 */
package com.sc.core_model.entities

object Products {
    data class Product(
        val cta: Cta,
        val product: String,
        val productCode: String,
        val productUrl: String,
        val productCategory: String,
        val productSubCategory: String,
    )

    data class Cta(
        val title: String,
        val url: String,
    )
}

/*
 * Describes a group of products with its balance, quick links, error and display name.
 */
package com.sc.core_model.entities

interface AccountSection {

    val quickLinks: List<QuickLinkEntity>?
    val products: List<Product>
    val accountError: NGError?

    val balance: MoneyEntity?

    val sectionId: ProductSection?

    val preferredDisplayName: String

    /**
     * Recomputed from products on every read rather than stored.
     */
    val size get() = products.size
}

/*
 * Implements AccountSection with defaults: the name comes from StringLookup key 2703, and every
 * field except products may be omitted.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class ProductAccountSection(
    override val preferredDisplayName: String = StringLookup.lookup(2703),
    override val sectionId: ProductSection? = null,
    override val balance: MoneyEntity? = null,
    override val products: List<Product>,
    override val quickLinks: List<QuickLinkEntity>? = null,
    override val accountError: NGError? = null
) : AccountSection

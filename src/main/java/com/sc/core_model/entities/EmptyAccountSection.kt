/*
 * Describes an AccountSection that must be given products; the name defaults to an_2.a(1351) and
 * every other field defaults to null.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class EmptyAccountSection(
    override val preferredDisplayName: String = an_2.a(1351),
    override val sectionId: ProductSection? = null,
    override val balance: MoneyEntity? = null,
    override val products: List<Product>,
    override val quickLinks: List<QuickLinkEntity>? = null,
    override val accountError: NGError? = null
) : AccountSection

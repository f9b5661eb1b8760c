/*
 * An account (deposit) product of the product list: the product contract and its headline interest (the first benefit), which the list draws beside the title.
 */
package com.sc.feature_cyroria.domain.entities

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountProductEntity(
    override val name: String,
    override val title: String?,
    override val description: String?,
    override val productCode: String?,
    override val category: String?,
    override val subCategory: String?,
    override val tags: List<ProductTagEntity> = emptyList(),
    override val image: String?,
    override val url: String?,
    val interest: ProductInterestEntity? = null,
    override val callToAction: List<ProductCallToActionEntity> = emptyList(),
    override val product: String? = null,
) : DiscoveryProductEntity

/*
 * A loan product of the product list: the product contract and its benefits, of which the list draws the first three.
 */
package com.sc.feature_cyroria.domain.entities

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanProductEntity(
    override val name: String,
    override val title: String?,
    override val description: String?,
    override val productCode: String?,
    override val category: String?,
    override val subCategory: String?,
    override val tags: List<ProductTagEntity> = emptyList(),
    override val image: String?,
    override val url: String?,
    val benefits: List<ProductBenefitEntity> = emptyList(),
    override val callToAction: List<ProductCallToActionEntity> = emptyList(),
    override val product: String? = null,
) : DiscoveryProductEntity

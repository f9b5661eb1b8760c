/*
 * A card product of the product list: the product contract, its benefits and the orientation of its card image (ImageOrientation's raw value), which picks the image frame.
 */
package com.sc.feature_cyroria.domain.entities

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardProductEntity(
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
    val imageOrientation: String? = null,
    override val callToAction: List<ProductCallToActionEntity> = emptyList(),
    override val product: String? = null,
) : DiscoveryProductEntity

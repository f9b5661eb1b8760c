/*
 * Implements the product contract as a parcelable data class and adds a benefits list that the
 * interface lacks. The list fields default to empty and product defaults to a StringLookup entry.
 * The nullable strings without defaults must still be passed explicitly.
 */
package com.sc.feature_cyroria.domain.entities

import crypto.StringLookup

import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericProductEntity(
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
    override val product: String? = StringLookup.get(30038)
) : DiscoveryProductEntity {

    /**
     * Builds the text by putting each field between looked-up string pieces. Lists print through
     * their own toString, so nested entities show their own toString output. benefits appears
     * between url and callToAction.
     */
    override fun toString() =
        StringLookup.get(30043) +
            name +
            StringLookup.get(30044) +
            title +
            StringLookup.get(30045) +
            description +
            StringLookup.get(30046) +
            productCode +
            StringLookup.get(30047) +
            category +
            StringLookup.get(30048) +
            subCategory +
            StringLookup.get(30049) +
            tags +
            StringLookup.get(30050) +
            image +
            StringLookup.get(30051) +
            url +
            StringLookup.get(30052) +
            benefits +
            StringLookup.get(30053) +
            callToAction +
            StringLookup.get(30054) +
            product +
        StringLookup.get(30055)
}

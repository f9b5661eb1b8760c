/*
 * Holds one product listing's text, image and link fields plus benefits, tags and a
 * call-to-action, decodable by kotlinx.serialization and passable between Android components as a
 * Parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import crypto.StringLookup

/**
 * Every string field defaults to the same StringLookup entry and both lists default to empty, so
 * only cta must be given; nullable types still let input set any field to null.
 */
@Serializable
@Parcelize
class ProductListEntity(
    val productCategory: String? = StringLookup.lookup(19649),
    val productSubCategory: String? = StringLookup.lookup(19649),
    val productCode: String? = StringLookup.lookup(19649),
    val productUrl: String? = StringLookup.lookup(19649),
    val productImage: String? = StringLookup.lookup(19649),
    val imageOrientation: String? = StringLookup.lookup(19649),
    val bannerImage: String? = StringLookup.lookup(19649),
    val title: String? = StringLookup.lookup(19649),
    val description: String? = StringLookup.lookup(19649),
    val benefits: List<ProductBenefitEntity>? = emptyList(),
    val tags: List<TagEntity>? = emptyList(),
    val cta: CtaEntity?,
    val product : String? = StringLookup.lookup(19649)
) : Parcelable

/*
 * Holds a product summary as immutable value objects: an outer object with a product id and
 * optional ProductFields, whose nested BrandRef, ImageRef, CollectionRef, SkuRef and PriceRef each
 * pair a typename with a fragments wrapper around one detail object. Every class gives structural
 * equals, a hashCode that folds the same properties in the same order with a factor of 31, and a
 * toString that splices looked-up text between property values. Each class also keeps a private
 * RESPONSE_FIELDS table, built once when its companion object is first initialized. No state is
 * shared between instances and nothing changes after construction.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import strings.StringLookup

/**
 * Outer value object; two instances are equal when their productId strings match and their
 * productFields are both null or structurally equal down through every nested reference.
 */
class ProductSummaryFragment(
  val productId: String, 
  val productFields: ProductFields?
) {
  companion object {
    /**
     * Built once per class load; the first entry passes a single looked-up string as both of its
     * first two arguments, and the second wraps a one-element list from another lookup.
     */
    val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          StringLookup.get(19666).let { ResponseField.forString(it, it, null, false, null) }, 
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(19667)))))
        )
  }

  /**
   * The identity check short-circuits the common self-comparison before any property is compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
          if (other !is ProductSummaryFragment) return false
          // productId is non-null, so equals can be called on it directly.
          if (!productId.equals(other.productId)) return false
          // productFields is nullable, so the null-aware != is used, which treats two nulls as
          // equal.
          if (productFields != other.productFields) return false
          return true
  }

  /**
   * A null productFields adds 0, so for productId "a" (hash 97) the result is 97 * 31 + 0 = 3007;
   * overflow simply wraps within Int.
   */
  override fun hashCode(): Int {
    var result = productId.hashCode()
          result = result * 31
          result = result + (productFields?.hashCode() ?: 0)
          return result
  }

  override fun toString(): String {
    val productId = this.productId
          val productFields = this.productFields
          // String concatenation prints a null productFields as the text null, and a non-null one
          // through ProductFields.toString.
          return StringLookup.get(19668) + productId + StringLookup.get(19669) + productFields + StringLookup.get(19670)
  }

  /**
   * Field set of one product; non-null and nullable properties are kept apart in equals and
   * hashCode, and nested references are compared through their own equals.
   */
  class ProductFields(
    val typename: String, 
    val productId: String, 
    val name: String, 
    val slug: String, 
    val description: String?, 
    val imageUrl: String, 
    val thumbnailUrl: String, 
    val barcode: String?, 
    val mainImage: ImageRef?, 
    val collection: CollectionRef?, 
    val brand: BrandRef, 
    val status: String, 
    val tags: List<String>, 
    val eligibleRoles: List<ProductEligibleRoles>, 
    val currency: String, 
    val note: String?, 
    val warning: String?, 
    val shortDescription: String?, 
    val price: Double?, 
    val sku: SkuRef?, 
    val priceInfo: PriceRef?, 
    val externalUrl: String?
  ) {
    /**
     * Compares every property in constructor order and returns false at the first difference, so
     * cheap string checks on typename and productId run before the lists.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is ProductFields) return false
            // Non-null properties use equals directly; nullable ones below use != so null on both
            // sides counts as equal.
            if (!typename.equals(other.typename)) return false
            if (!productId.equals(other.productId)) return false
            if (!name.equals(other.name)) return false
            if (!slug.equals(other.slug)) return false
            if (description != other.description) return false
            if (!imageUrl.equals(other.imageUrl)) return false
            if (!thumbnailUrl.equals(other.thumbnailUrl)) return false
            if (barcode != other.barcode) return false
            if (mainImage != other.mainImage) return false
            if (collection != other.collection) return false
            if (!brand.equals(other.brand)) return false
            if (!status.equals(other.status)) return false
            // List equality is element by element in order, so the same tags in a different order
            // make two instances unequal.
            if (!tags.equals(other.tags)) return false
            if (!eligibleRoles.equals(other.eligibleRoles)) return false
            if (!currency.equals(other.currency)) return false
            if (note != other.note) return false
            if (warning != other.warning) return false
            if (shortDescription != other.shortDescription) return false
            // price is a nullable Double compared with !=, so a null price only matches another
            // null price.
            if (price != other.price) return false
            if (sku != other.sku) return false
            if (priceInfo != other.priceInfo) return false
            if (externalUrl != other.externalUrl) return false
            return true
    }

    /**
     * Starts from typename's hash and, for each later property, multiplies the running value by 31
     * before adding that property's hash, matching the order used in equals.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + productId.hashCode()
            result = result * 31
            result = result + name.hashCode()
            result = result * 31
            result = result + slug.hashCode()
            result = result * 31
            // Every nullable property contributes 0 when null, so a missing description and an
            // empty list elsewhere still give a defined hash.
            result = result + (description?.hashCode() ?: 0)
            result = result * 31
            result = result + imageUrl.hashCode()
            result = result * 31
            result = result + thumbnailUrl.hashCode()
            result = result * 31
            result = result + (barcode?.hashCode() ?: 0)
            result = result * 31
            result = result + (mainImage?.hashCode() ?: 0)
            result = result * 31
            result = result + (collection?.hashCode() ?: 0)
            result = result * 31
            result = result + brand.hashCode()
            result = result * 31
            result = result + status.hashCode()
            result = result * 31
            result = result + tags.hashCode()
            result = result * 31
            result = result + eligibleRoles.hashCode()
            result = result * 31
            result = result + currency.hashCode()
            result = result * 31
            result = result + (note?.hashCode() ?: 0)
            result = result * 31
            result = result + (warning?.hashCode() ?: 0)
            result = result * 31
            result = result + (shortDescription?.hashCode() ?: 0)
            result = result * 31
            result = result + (price?.hashCode() ?: 0)
            result = result * 31
            result = result + (sku?.hashCode() ?: 0)
            result = result * 31
            result = result + (priceInfo?.hashCode() ?: 0)
            result = result * 31
            result = result + (externalUrl?.hashCode() ?: 0)
            // All 22 properties have been folded in, so any property that equals compares also
            // affects this value.
            return result
    }

    /**
     * Copies each property into a local first and then builds one concatenated string.
     */
    override fun toString(): String {
      val typename = this.typename
            val productId = this.productId
            val name = this.name
            val slug = this.slug
            val description = this.description
            val imageUrl = this.imageUrl
            val thumbnailUrl = this.thumbnailUrl
            val barcode = this.barcode
            val mainImage = this.mainImage
            val collection = this.collection
            val brand = this.brand
            val status = this.status
            val tags = this.tags
            val eligibleRoles = this.eligibleRoles
            val currency = this.currency
            val note = this.note
            val warning = this.warning
            val shortDescription = this.shortDescription
            val price = this.price
            val sku = this.sku
            val priceInfo = this.priceInfo
            val externalUrl = this.externalUrl
            // Looked-up separators alternate with the 22 values; nulls print as the text null and
            // nested references print through their own toString.
            return StringLookup.get(33053) + typename + StringLookup.get(33054) + productId + StringLookup.get(33055) + name + StringLookup.get(33056) + slug + StringLookup.get(33057) + description + StringLookup.get(33058) + imageUrl + StringLookup.get(33059) + thumbnailUrl + StringLookup.get(33060) + barcode + StringLookup.get(33061) + mainImage + StringLookup.get(33062) + collection + StringLookup.get(33063) + brand + StringLookup.get(33064) + status + StringLookup.get(33065) + tags + StringLookup.get(33066) + eligibleRoles + StringLookup.get(33067) + currency + StringLookup.get(33068) + note + StringLookup.get(33069) + warning + StringLookup.get(33070) + shortDescription + StringLookup.get(33071) + price + StringLookup.get(33072) + sku + StringLookup.get(33073) + priceInfo + StringLookup.get(33074) + externalUrl + StringLookup.get(33075)
    }

    companion object {
      /**
       * Entries follow the constructor's property order one for one, and the final boolean in each
       * entry is true exactly where the matching property is nullable.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
            StringLookup.get(33029).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33030).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) }, 
            StringLookup.get(33031).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33032).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33033).let { ResponseField.forString(it, it, null, true, null) }, 
            StringLookup.get(33034).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33035).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33036).let { ResponseField.forString(it, it, null, true, null) }, 
            StringLookup.get(33037).let { ResponseField.forObject(it, it, null, true, null) }, 
            StringLookup.get(33038).let { ResponseField.forObject(it, it, null, true, null) }, 
            StringLookup.get(33039).let { ResponseField.forObject(it, it, null, false, null) }, 
            StringLookup.get(33040).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33041).let { ResponseField.forList(it, it, null, false, null) }, 
            StringLookup.get(33042).let { ResponseField.forList(it, it, null, false, null) }, 
            StringLookup.get(33043).let { ResponseField.forString(it, it, null, false, null) }, 
            StringLookup.get(33044).let { ResponseField.forString(it, it, null, true, null) }, 
            StringLookup.get(33045).let { ResponseField.forString(it, it, null, true, null) }, 
            StringLookup.get(33046).let { ResponseField.forString(it, it, null, true, null) }, 
            StringLookup.get(33047).let { ResponseField.forDouble(it, it, null, true, null) }, 
            StringLookup.get(33048).let { ResponseField.forObject(it, it, null, true, null) }, 
            ResponseField.forObject(StringLookup.get(33049), StringLookup.get(33050), null, true, null), 
            ResponseField.forString(StringLookup.get(33051), StringLookup.get(33052), null, true, null)
          )
    }
  }

  /**
   * Brand reference pairing a typename with a fragments wrapper; equality and hash cover both
   * properties.
   */
  class BrandRef(
    val typename: String, 
    val fragments: BrandFragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is BrandRef) return false
            if (!typename.equals(other.typename)) return false
            if (!fragments.equals(other.fragments)) return false
            return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + fragments.hashCode()
            return result
    }

    override fun toString(): String {
      val typename = this.typename
            val fragments = this.fragments
            return StringLookup.get(33021) + typename + StringLookup.get(33022) + fragments + StringLookup.get(33023)
    }

    companion object {
      /**
       * One looked-up string is reused for both arguments of both entries.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = StringLookup.get(33020).let {
            arrayOf(
              ResponseField.forString(it, it, null, false, null), 
              ResponseField.forString(it, it, null, false, null)
            )
          }
    }

    /**
     * Wrapper holding a single brandDetails value; equals and hashCode both delegate to it.
     */
    class BrandFragments(
      val brandDetails: Amount
    ) {
      override fun toString(): String {
        val brandDetails = this.brandDetails
              return StringLookup.get(37648) + brandDetails + StringLookup.get(37649)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
              if (other !is BrandFragments) return false
              if (!brandDetails.equals(other.brandDetails)) return false
              return true
      }

      override fun hashCode(): Int {
        return brandDetails.hashCode()
      }

      companion object {
        /**
         * A single FRAGMENT entry built with Apollo's ResponseField constructor, with no
         * arguments, a false flag and no conditions.
         */
        val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forFragment(StringLookup.get(37646), StringLookup.get(37647), emptyList())
            )
      }
    }
  }

  /**
   * Image reference with the same typename and fragments shape as BrandRef.
   */
  class ImageRef(
    val typename: String, 
    val fragments: ImageFragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is ImageRef) return false
            if (!typename.equals(other.typename)) return false
            if (!fragments.equals(other.fragments)) return false
            return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + fragments.hashCode()
            return result
    }

    override fun toString(): String {
      val typename = this.typename
            val fragments = this.fragments
            return StringLookup.get(32935) + typename + StringLookup.get(32936) + fragments + StringLookup.get(32937)
    }

    companion object {
      /**
       * Both entries are built from the same looked-up string.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = StringLookup.get(32934).let {
            arrayOf(
              ResponseField.forString(it, it, null, false, null), 
              ResponseField.forString(it, it, null, false, null)
            )
          }
    }

    /**
     * Wrapper whose equality and hash come entirely from imageDetails.
     */
    class ImageFragments(
      val imageDetails: Amount
    ) {
      override fun toString(): String {
        val imageDetails = this.imageDetails
              return StringLookup.get(25926) + imageDetails + StringLookup.get(25927)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
              if (other !is ImageFragments) return false
              if (!imageDetails.equals(other.imageDetails)) return false
              return true
      }

      override fun hashCode(): Int {
        return imageDetails.hashCode()
      }

      companion object {
        /**
         * One FRAGMENT entry with empty arguments and conditions, mirroring the other fragment
         * wrappers.
         */
        val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forFragment(StringLookup.get(25924), StringLookup.get(25925), emptyList())
            )
      }
    }
  }

  /**
   * Price reference with the same typename and fragments shape as the other references.
   */
  class PriceRef(
    val typename: String, 
    val fragments: PriceFragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is PriceRef) return false
            if (!typename.equals(other.typename)) return false
            if (!fragments.equals(other.fragments)) return false
            return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + fragments.hashCode()
            return result
    }

    override fun toString(): String {
      val typename = this.typename
            val fragments = this.fragments
            return StringLookup.get(32924) + typename + StringLookup.get(32925) + fragments + StringLookup.get(32926)
    }

    companion object {
      /**
       * One looked-up string supplies both arguments of both entries.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = StringLookup.get(32923).let {
            arrayOf(
              ResponseField.forString(it, it, null, false, null), 
              ResponseField.forString(it, it, null, false, null)
            )
          }
    }

    /**
     * The only wrapper here holding a LongValueNote instead of an Amount; equality still delegates
     * to that single value.
     */
    class PriceFragments(
      val priceDetails: LongValueNote
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
              if (other !is PriceFragments) return false
              if (!priceDetails.equals(other.priceDetails)) return false
              return true
      }

      override fun hashCode(): Int {
        // The hash is priceDetails' own hash, so it stays consistent with the equals above.
        return priceDetails.hashCode()
      }

      override fun toString(): String {
        val priceDetails = this.priceDetails
              return StringLookup.get(12033) + priceDetails + StringLookup.get(12034)
      }

      companion object {
        val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forFragment(StringLookup.get(12031), StringLookup.get(12032), emptyList())
            )
      }
    }
  }

  /**
   * SKU reference with the same typename and fragments shape as the other references.
   */
  class SkuRef(
    val typename: String, 
    val fragments: SkuFragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is SkuRef) return false
            if (!typename.equals(other.typename)) return false
            if (!fragments.equals(other.fragments)) return false
            return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + fragments.hashCode()
            return result
    }

    override fun toString(): String {
      val typename = this.typename
            val fragments = this.fragments
            return StringLookup.get(32915) + typename + StringLookup.get(32916) + fragments + StringLookup.get(32917)
    }

    companion object {
      /**
       * Both entries come from one looked-up string.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = StringLookup.get(32914).let {
            arrayOf(
              ResponseField.forString(it, it, null, false, null), 
              ResponseField.forString(it, it, null, false, null)
            )
          }
    }

    /**
     * Wrapper whose toString, equals and hashCode all go through skuDetails alone.
     */
    class SkuFragments(
      val skuDetails: Amount
    ) {
      override fun toString(): String {
        val skuDetails = this.skuDetails
              return StringLookup.get(44652) + skuDetails + StringLookup.get(44653)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
              if (other !is SkuFragments) return false
              if (!skuDetails.equals(other.skuDetails)) return false
              return true
      }

      override fun hashCode(): Int {
        return skuDetails.hashCode()
      }

      companion object {
        val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forFragment(StringLookup.get(44650), StringLookup.get(44651), emptyList())
            )
      }
    }
  }

  /**
   * Collection reference with the same typename and fragments shape as the other references.
   */
  class CollectionRef(
    val typename: String, 
    val fragments: CollectionFragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
            if (other !is CollectionRef) return false
            if (!typename.equals(other.typename)) return false
            if (!fragments.equals(other.fragments)) return false
            return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
            result = result * 31
            result = result + fragments.hashCode()
            return result
    }

    override fun toString(): String {
      val typename = this.typename
            val fragments = this.fragments
            return StringLookup.get(32910) + typename + StringLookup.get(32911) + fragments + StringLookup.get(32912)
    }

    companion object {
      /**
       * Both entries reuse one looked-up string.
       */
      val RESPONSE_FIELDS: kotlin.Array<ResponseField> = StringLookup.get(32909).let {
            arrayOf(
              ResponseField.forString(it, it, null, false, null), 
              ResponseField.forString(it, it, null, false, null)
            )
          }
    }

    /**
     * Wrapper whose equality and hash delegate to collectionDetails.
     */
    class CollectionFragments(
      val collectionDetails: Amount
    ) {
      override fun toString(): String {
        val collectionDetails = this.collectionDetails
              return StringLookup.get(32470) + collectionDetails + StringLookup.get(32471)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
              if (other !is CollectionFragments) return false
              if (!collectionDetails.equals(other.collectionDetails)) return false
              return true
      }

      override fun hashCode(): Int {
        return collectionDetails.hashCode()
      }

      companion object {
        /**
         * One FRAGMENT entry built from two separate lookups, with an empty argument map and no
         * conditions.
         */
        val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
              ResponseField.forFragment(StringLookup.get(32468), StringLookup.get(32469), emptyList())
            )
      }
    }
  }
}

/*
 * Describes one GraphQL query for product discovery as Apollo response-field tables, plus
 * immutable Kotlin data classes that hold its parsed result. Data enters at ProductQueryData,
 * whose single nullable results object holds ProductSearchResults. Its products list fans out into
 * ProductSearchResult and from there into categories, prices, records and feature references, with
 * each ProductRecord reaching listing, summary, offer and variant objects. Every nested class
 * keeps a companion FIELDS array whose entries line up by position with its constructor
 * properties, so adding, removing or reordering a property means editing FIELDS in step. Classes
 * ending in Ref carry only a typename and a fragments holder around one shared fragment type,
 * while the outer class supplies the operation text, name and mapper from its companion.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import app.graphql.writers.ProductBenefitFields
import app.graphql.writers.ProductInterestFields
import app.graphql.writers.ProductTagFields
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.ProductFeatureCategories
import crypto.StringLookup
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Implements o7.m_2 with ProductQueryData in both of its first two type positions and o7.k_2.b_2
 * in the third, which is the type d returns. The class keeps no per-instance state: every override
 * returns a companion value, a fresh object or its own argument, so one instance can be reused for
 * any number of executions.
 */
class CyroRiaQuery() : Query<CyroRiaQuery.ProductQueryData, CyroRiaQuery.ProductQueryData, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CyroRiaQuery.ProductQueryData> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CyroRiaQuery.ProductQueryData> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CyroRiaQuery.ProductQueryData> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CyroRiaQuery.ProductQueryData> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * One offer row, reached through ProductRecord.offer. Only typename and id are non-nullable,
     * and the three list properties hold Ref wrappers rather than plain values.
     */
    data class ProductOffer(
        val typename: String,
        val id: String,
        val sellerName: String?,
        val sellerId: String?,
        val condition: String?,
        val shippingInfo: String?,
        val deliveryDate: String?,
        val promotions: List<ProductShippingRef>?,
        val price: String?,
        val currency: String?,
        val labels: List<ProductMediaRef>?,
        val tags: List<ProductPromoRef>?,
    ) {
        companion object ProductOfferCompanion {
            /**
             * Twelve entries for twelve properties in the same order, each repeating one lookup
             * index, from 24794 through 24805, for its first two arguments. The trailing flag is
             * false only for the first two entries, matching the non-nullable typename and id. The
             * entries built with g sit at positions 7, 10 and 11, exactly where the List
             * properties promotions, labels and tags are.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24794), StringLookup.get(24794), null, false, null),
                ResponseField.forString(StringLookup.get(24795), StringLookup.get(24795), null, false, null),
                ResponseField.forString(StringLookup.get(24796), StringLookup.get(24796), null, true, null),
                ResponseField.forString(StringLookup.get(24797), StringLookup.get(24797), null, true, null),
                ResponseField.forString(StringLookup.get(24798), StringLookup.get(24798), null, true, null),
                ResponseField.forString(StringLookup.get(24799), StringLookup.get(24799), null, true, null),
                ResponseField.forString(StringLookup.get(24800), StringLookup.get(24800), null, true, null),
                ResponseField.forList(StringLookup.get(24801), StringLookup.get(24801), null, true, null),
                ResponseField.forString(StringLookup.get(24802), StringLookup.get(24802), null, true, null),
                ResponseField.forString(StringLookup.get(24803), StringLookup.get(24803), null, true, null),
                ResponseField.forList(StringLookup.get(24804), StringLookup.get(24804), null, true, null),
                ResponseField.forList(StringLookup.get(24805), StringLookup.get(24805), null, true, null),
            )
        }
    }

    /**
     * Reached through ProductRecord.listing. Here price is a single ProductImageRef object, not a
     * String like the price in ProductOffer.
     */
    data class ProductListing(
        val typename: String,
        val productId: String,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val brand: String?,
        val sku: String?,
        val categories: List<ProductDetailsRef>?,
        val url: String?,
        val imageUrl: String?,
        val price: ProductImageRef?,
        val variants: List<ProductStockRef>?,
    ) {
        companion object ProductListingCompanion {
            /**
             * Lookup indices run from 24562 through 24573. The list properties categories
             * (position 7) and variants (position 11) use g, while the single price object at
             * position 10 is the one entry built with h.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24562), StringLookup.get(24562), null, false, null),
                ResponseField.forString(StringLookup.get(24563), StringLookup.get(24563), null, false, null),
                ResponseField.forString(StringLookup.get(24564), StringLookup.get(24564), null, true, null),
                ResponseField.forString(StringLookup.get(24565), StringLookup.get(24565), null, true, null),
                ResponseField.forString(StringLookup.get(24566), StringLookup.get(24566), null, true, null),
                ResponseField.forString(StringLookup.get(24567), StringLookup.get(24567), null, true, null),
                ResponseField.forString(StringLookup.get(24568), StringLookup.get(24568), null, true, null),
                ResponseField.forList(StringLookup.get(24569), StringLookup.get(24569), null, true, null),
                ResponseField.forString(StringLookup.get(24570), StringLookup.get(24570), null, true, null),
                ResponseField.forString(StringLookup.get(24571), StringLookup.get(24571), null, true, null),
                ResponseField.forObject(StringLookup.get(24572), StringLookup.get(24572), null, true, null),
                ResponseField.forList(StringLookup.get(24573), StringLookup.get(24573), null, true, null),
            )
        }
    }

    /**
     * Reached through ProductRecord.summary. The features, offers and images lists hold Ref
     * wrappers whose fragments are ProductTagFields, ProductBenefitFields and CallToActionsFields
     * respectively.
     */
    data class ProductSummary(
        val typename: String,
        val id: String,
        val name: String?,
        val brand: String?,
        val slug: String?,
        val description: String?,
        val url: String?,
        val features: List<ProductReviewRef>?,
        val rating: String?,
        val badge: String?,
        val offers: List<CategoryFeatureRef>?,
        val images: List<ProductLabelRef>?,
    ) {
        companion object ProductSummaryCompanion {
            /**
             * Lookup indices run from 24537 through 24548. The g entries at positions 7, 10 and 11
             * match features, offers and images, and only the first two flags are false.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24537), StringLookup.get(24537), null, false, null),
                ResponseField.forString(StringLookup.get(24538), StringLookup.get(24538), null, false, null),
                ResponseField.forString(StringLookup.get(24539), StringLookup.get(24539), null, true, null),
                ResponseField.forString(StringLookup.get(24540), StringLookup.get(24540), null, true, null),
                ResponseField.forString(StringLookup.get(24541), StringLookup.get(24541), null, true, null),
                ResponseField.forString(StringLookup.get(24542), StringLookup.get(24542), null, true, null),
                ResponseField.forString(StringLookup.get(24543), StringLookup.get(24543), null, true, null),
                ResponseField.forList(StringLookup.get(24544), StringLookup.get(24544), null, true, null),
                ResponseField.forString(StringLookup.get(24545), StringLookup.get(24545), null, true, null),
                ResponseField.forString(StringLookup.get(24546), StringLookup.get(24546), null, true, null),
                ResponseField.forList(StringLookup.get(24547), StringLookup.get(24547), null, true, null),
                ResponseField.forList(StringLookup.get(24548), StringLookup.get(24548), null, true, null),
            )
        }
    }

    /**
     * Reached only through ProductCategoryLink.brand. It has five properties and five FIELDS
     * entries, with no nested objects.
     */
    data class ProductBrand(
        val typename: String,
        val id: String,
        val name: String?,
        val logoUrl: String?,
        val websiteUrl: String?,
    ) {
        companion object ProductBrandCompanion {
            /**
             * All five entries are built with i. The flag turns true from position 2 onward,
             * matching the nullable name, logoUrl and websiteUrl.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24520), StringLookup.get(24520), null, false, null),
                ResponseField.forString(StringLookup.get(24521), StringLookup.get(24521), null, false, null),
                ResponseField.forString(StringLookup.get(24522), StringLookup.get(24522), null, true, null),
                ResponseField.forString(StringLookup.get(24523), StringLookup.get(24523), null, true, null),
                ResponseField.forString(StringLookup.get(24524), StringLookup.get(24524), null, true, null),
            )
        }
    }

    /**
     * Reached through ProductRecord.variant. Its attributes, prices and images lists wrap
     * ProductTagFields, ProductBenefitFields and CallToActionsFields through ProductSellerRef,
     * ProductRatingRef and ProductTagRef.
     */
    data class ProductVariant(
        val typename: String,
        val id: String,
        val sku: String?,
        val color: String?,
        val size: String?,
        val ean: String?,
        val gtin: String?,
        val attributes: List<ProductSellerRef>?,
        val availability: String?,
        val stock: String?,
        val prices: List<ProductRatingRef>?,
        val images: List<ProductTagRef>?,
    ) {
        companion object ProductVariantCompanion {
            /**
             * Lookup indices run from 24488 through 24499, with g at positions 7, 10 and 11 for
             * the three lists. Reordering the constructor without reordering these entries would
             * misalign every later property.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24488), StringLookup.get(24488), null, false, null),
                ResponseField.forString(StringLookup.get(24489), StringLookup.get(24489), null, false, null),
                ResponseField.forString(StringLookup.get(24490), StringLookup.get(24490), null, true, null),
                ResponseField.forString(StringLookup.get(24491), StringLookup.get(24491), null, true, null),
                ResponseField.forString(StringLookup.get(24492), StringLookup.get(24492), null, true, null),
                ResponseField.forString(StringLookup.get(24493), StringLookup.get(24493), null, true, null),
                ResponseField.forString(StringLookup.get(24494), StringLookup.get(24494), null, true, null),
                ResponseField.forList(StringLookup.get(24495), StringLookup.get(24495), null, true, null),
                ResponseField.forString(StringLookup.get(24496), StringLookup.get(24496), null, true, null),
                ResponseField.forString(StringLookup.get(24497), StringLookup.get(24497), null, true, null),
                ResponseField.forList(StringLookup.get(24498), StringLookup.get(24498), null, true, null),
                ResponseField.forList(StringLookup.get(24499), StringLookup.get(24499), null, true, null),
            )
        }
    }

    /**
     * Held in ProductSearchResult.prices. Unlike most classes here, currency and amount are
     * non-nullable along with typename, so every value carries both.
     */
    data class ProductPriceInfo(
        val typename: String,
        val currency: String,
        val amount: String,
        val formatted: String?,
        val discount: String?,
    ) {
        companion object ProductPriceInfoCompanion {
            /**
             * The flag is false for the first three entries (typename, currency, amount) and true
             * for the last two. Changing a property's nullability needs the matching flag changed
             * too.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(25002), StringLookup.get(25002), null, false, null),
                ResponseField.forString(StringLookup.get(25003), StringLookup.get(25003), null, false, null),
                ResponseField.forString(StringLookup.get(25004), StringLookup.get(25004), null, false, null),
                ResponseField.forString(StringLookup.get(25005), StringLookup.get(25005), null, true, null),
                ResponseField.forString(StringLookup.get(25006), StringLookup.get(25006), null, true, null),
            )
        }
    }

    /**
     * Element type of ProductSummary.offers. It holds nothing beyond typename and a fragments
     * holder carrying ProductBenefitFields.
     */
    data class CategoryFeatureRef(
        val typename: String,
        val fragments: CategoryFeatureRefFragments,
    ) {
        companion object CategoryFeatureRefCompanion {
            /**
             * Both entries reuse lookup index 24716. The first lines up with typename and the
             * second with fragments, so the array keeps one entry per property even though the
             * keys repeat.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24716), StringLookup.get(24716), null, false, null),
                ResponseField.forString(StringLookup.get(24716), StringLookup.get(24716), null, false, null),
            )
        }


        /**
         * Holds the single ProductBenefitFields value, kept apart from typename in the enclosing
         * Ref.
         */
        data class CategoryFeatureRefFragments(
            val fragment: ProductBenefitFields,
        ) {
            companion object CategoryFeatureRefFragmentsCompanion {
                /**
                 * Built directly with the ResponseField constructor as a FRAGMENT entry. Lookups
                 * 27763 and 27764 fill the response and field names, arguments and conditions are
                 * empty, and optional is false to match the non-nullable fragment property.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(27763), StringLookup.get(27764),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductOffer.tags, wrapping CallToActionsFields.
     */
    data class ProductPromoRef(
        val typename: String,
        val fragments: ProductPromoRefFragments,
    ) {
        companion object ProductPromoRefCompanion {
            /**
             * Index 24902 appears twice, once for typename and once for fragments, following the
             * same two-entry pattern as every Ref class.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24902), StringLookup.get(24902), null, false, null),
                ResponseField.forString(StringLookup.get(24902), StringLookup.get(24902), null, false, null),
            )
        }


        data class ProductPromoRefFragments(
            val fragment: CallToActionsFields,
        ) {
            companion object ProductPromoRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 46023 and 46024, non-optional, with no arguments
                 * or conditions.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(46023), StringLookup.get(46024),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductRecord.attributes, wrapping ProductTagFields.
     */
    data class ProductAttributeRef(
        val typename: String,
        val fragments: ProductAttributeRefFragments,
    ) {
        companion object ProductAttributeRefCompanion {
            /**
             * Index 8613 is used for both the typename and fragments positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(8613), StringLookup.get(8613), null, false, null),
                ResponseField.forString(StringLookup.get(8613), StringLookup.get(8613), null, false, null),
            )
        }


        data class ProductAttributeRefFragments(
            val fragment: ProductTagFields,
        ) {
            companion object ProductAttributeRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 21686 and 21687, non-optional like the fragment
                 * property it matches.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(21686), StringLookup.get(21687),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductListing.variants, wrapping CallToActionsFields.
     */
    data class ProductStockRef(
        val typename: String,
        val fragments: ProductStockRefFragments,
    ) {
        companion object ProductStockRefCompanion {
            /**
             * Index 24636 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24636), StringLookup.get(24636), null, false, null),
                ResponseField.forString(StringLookup.get(24636), StringLookup.get(24636), null, false, null),
            )
        }


        data class ProductStockRefFragments(
            val fragment: CallToActionsFields,
        ) {
            companion object ProductStockRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 21104 and 21105.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(21104), StringLookup.get(21105),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductSearchResults.products. Besides typename, its id, name and slug are
     * non-nullable, and four list properties lead further down the tree.
     */
    data class ProductSearchResult(
        val typename: String,
        val id: String,
        val name: String,
        val slug: String,
        val description: String?,
        val categories: List<ProductCategoryLink>?,
        val imageUrl: String?,
        val prices: List<ProductPriceInfo>?,
        val records: List<ProductRecord>?,
        val features: List<ProductCategoriesRef>?,
    ) {
        companion object ProductSearchResultCompanion {
            /**
             * Ten entries, with the flag false for the first four, matching typename, id, name and
             * slug. The g entries at positions 5, 7, 8 and 9 match categories, prices, records and
             * features, while imageUrl at position 6 uses i.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24873), StringLookup.get(24873), null, false, null),
                ResponseField.forString(StringLookup.get(24874), StringLookup.get(24874), null, false, null),
                ResponseField.forString(StringLookup.get(24875), StringLookup.get(24875), null, false, null),
                ResponseField.forString(StringLookup.get(24876), StringLookup.get(24876), null, false, null),
                ResponseField.forString(StringLookup.get(24877), StringLookup.get(24877), null, true, null),
                ResponseField.forList(StringLookup.get(24878), StringLookup.get(24878), null, true, null),
                ResponseField.forString(StringLookup.get(24879), StringLookup.get(24879), null, true, null),
                ResponseField.forList(StringLookup.get(24880), StringLookup.get(24880), null, true, null),
                ResponseField.forList(StringLookup.get(24881), StringLookup.get(24881), null, true, null),
                ResponseField.forList(StringLookup.get(24882), StringLookup.get(24882), null, true, null),
            )
        }
    }

    /**
     * Element type of ProductListing.categories, wrapping ProductTagFields.
     */
    data class ProductDetailsRef(
        val typename: String,
        val fragments: ProductDetailsRefFragments,
    ) {
        companion object ProductDetailsRefCompanion {
            /**
             * Index 24980 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24980), StringLookup.get(24980), null, false, null),
                ResponseField.forString(StringLookup.get(24980), StringLookup.get(24980), null, false, null),
            )
        }


        data class ProductDetailsRefFragments(
            val fragment: ProductTagFields,
        ) {
            companion object ProductDetailsRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 29556 and 29557.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(29556), StringLookup.get(29557),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * The single price object in ProductListing. It is the only Ref here that wraps
     * ProductInterestFields.
     */
    data class ProductImageRef(
        val typename: String,
        val fragments: ProductImageRefFragments,
    ) {
        companion object ProductImageRefCompanion {
            /**
             * Index 25093 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(25093), StringLookup.get(25093), null, false, null),
                ResponseField.forString(StringLookup.get(25093), StringLookup.get(25093), null, false, null),
            )
        }


        data class ProductImageRefFragments(
            val fragment: ProductInterestFields,
        ) {
            companion object ProductImageRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 24299 and 24300.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(24299), StringLookup.get(24300),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductSearchResult.categories. The category and brand properties are nested
     * nullable objects rather than lists.
     */
    data class ProductCategoryLink(
        val typename: String,
        val id: String,
        val name: String?,
        val category: ProductCategory?,
        val brand: ProductBrand?,
    ) {
        companion object ProductCategoryLinkCompanion {
            /**
             * The first three entries follow the usual i pattern. The last two are built with e
             * around a one-element list of ResponseField.e_2, each wrapping a single lookup
             * (24759, 24760). Unlike the other entries, they take no name pair and no flag.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24756), StringLookup.get(24756), null, false, null),
                ResponseField.forString(StringLookup.get(24757), StringLookup.get(24757), null, false, null),
                ResponseField.forString(StringLookup.get(24758), StringLookup.get(24758), null, true, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(*arrayOf<String>(StringLookup.get(24759)))))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(*arrayOf<String>(StringLookup.get(24760)))))),
            )
        }
    }

    /**
     * Element type of ProductOffer.labels, wrapping ProductBenefitFields.
     */
    data class ProductMediaRef(
        val typename: String,
        val fragments: ProductMediaRefFragments,
    ) {
        companion object ProductMediaRefCompanion {
            /**
             * Index 24710 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24710), StringLookup.get(24710), null, false, null),
                ResponseField.forString(StringLookup.get(24710), StringLookup.get(24710), null, false, null),
            )
        }


        data class ProductMediaRefFragments(
            val fragment: ProductBenefitFields,
        ) {
            companion object ProductMediaRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 40119 and 40120.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(40119), StringLookup.get(40120),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductSummary.features, wrapping ProductTagFields.
     */
    data class ProductReviewRef(
        val typename: String,
        val fragments: ProductReviewRefFragments,
    ) {
        companion object ProductReviewRefCompanion {
            /**
             * Index 12746 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(12746), StringLookup.get(12746), null, false, null),
                ResponseField.forString(StringLookup.get(12746), StringLookup.get(12746), null, false, null),
            )
        }


        data class ProductReviewRefFragments(
            val fragment: ProductTagFields,
        ) {
            companion object ProductReviewRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 1197 and 1198.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(1197), StringLookup.get(1198),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductCategory.children: a typename plus an optional key and value.
     */
    data class ProductSpec(
        val typename: String,
        val key: String?,
        val value: String?,
    ) {
        companion object ProductSpecCompanion {
            /**
             * The flags read false, true, true, matching typename, key and value.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24648), StringLookup.get(24648), null, false, null),
                ResponseField.forString(StringLookup.get(24649), StringLookup.get(24649), null, true, null),
                ResponseField.forString(StringLookup.get(24650), StringLookup.get(24650), null, true, null),
            )
        }
    }

    /**
     * Reached through ProductCategoryLink.category. The parent property is a single
     * ProductCategoryParent, while children is a list of ProductSpec.
     */
    data class ProductCategory(
        val typename: String,
        val id: String,
        val name: String?,
        val slug: String?,
        val parent: ProductCategoryParent?,
        val children: List<ProductSpec>?,
    ) {
        companion object ProductCategoryCompanion {
            /**
             * The parent entry at position 4 is built with h, like the other single-object
             * property in ProductListing. The children entry at position 5 is built with g, like
             * every list.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24770), StringLookup.get(24770), null, false, null),
                ResponseField.forString(StringLookup.get(24771), StringLookup.get(24771), null, false, null),
                ResponseField.forString(StringLookup.get(24772), StringLookup.get(24772), null, true, null),
                ResponseField.forString(StringLookup.get(24773), StringLookup.get(24773), null, true, null),
                ResponseField.forObject(StringLookup.get(24774), StringLookup.get(24774), null, true, null),
                ResponseField.forList(StringLookup.get(24775), StringLookup.get(24775), null, true, null),
            )
        }
    }

    /**
     * Element type of ProductOffer.promotions, wrapping ProductTagFields.
     */
    data class ProductShippingRef(
        val typename: String,
        val fragments: ProductShippingRefFragments,
    ) {
        companion object ProductShippingRefCompanion {
            /**
             * Index 12525 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(12525), StringLookup.get(12525), null, false, null),
                ResponseField.forString(StringLookup.get(12525), StringLookup.get(12525), null, false, null),
            )
        }


        data class ProductShippingRefFragments(
            val fragment: ProductTagFields,
        ) {
            companion object ProductShippingRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 25629 and 25630.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(25629), StringLookup.get(25630),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductVariant.attributes, wrapping ProductTagFields.
     */
    data class ProductSellerRef(
        val typename: String,
        val fragments: ProductSellerRefFragments,
    ) {
        companion object ProductSellerRefCompanion {
            /**
             * Index 12248 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(12248), StringLookup.get(12248), null, false, null),
                ResponseField.forString(StringLookup.get(12248), StringLookup.get(12248), null, false, null),
            )
        }


        data class ProductSellerRefFragments(
            val fragment: ProductTagFields,
        ) {
            companion object ProductSellerRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 23515 and 23516.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(23515), StringLookup.get(23516),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductVariant.prices, wrapping ProductBenefitFields.
     */
    data class ProductRatingRef(
        val typename: String,
        val fragments: ProductRatingRefFragments,
    ) {
        companion object ProductRatingRefCompanion {
            /**
             * Index 24674 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24674), StringLookup.get(24674), null, false, null),
                ResponseField.forString(StringLookup.get(24674), StringLookup.get(24674), null, false, null),
            )
        }


        data class ProductRatingRefFragments(
            val fragment: ProductBenefitFields,
        ) {
            companion object ProductRatingRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 47487 and 47488.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(47487), StringLookup.get(47488),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductSummary.images, wrapping CallToActionsFields.
     */
    data class ProductLabelRef(
        val typename: String,
        val fragments: ProductLabelRefFragments,
    ) {
        companion object ProductLabelRefCompanion {
            /**
             * Index 24916 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24916), StringLookup.get(24916), null, false, null),
                ResponseField.forString(StringLookup.get(24916), StringLookup.get(24916), null, false, null),
            )
        }


        data class ProductLabelRefFragments(
            val fragment: CallToActionsFields,
        ) {
            companion object ProductLabelRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 33230 and 33231.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(33230), StringLookup.get(33231),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Holds only typename and a nullable name, with no id and no further nesting, so the category
     * chain reaches one level up and stops.
     */
    data class ProductCategoryParent(
        val typename: String,
        val name: String?,
    ) {
        companion object ProductCategoryParentCompanion {
            /**
             * The flags are false for typename and true for name.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(25075), StringLookup.get(25075), null, false, null),
                ResponseField.forString(StringLookup.get(25076), StringLookup.get(25076), null, true, null),
            )
        }
    }

    /**
     * Element type of ProductSearchResult.features. Its fragment, ProductFeatureCategories, is the
     * only one here taken from com.sc.core_network rather than app.graphql.writers.
     */
    data class ProductCategoriesRef(
        val typename: String,
        val fragments: ProductCategoriesRefFragments,
    ) {
        companion object ProductCategoriesRefCompanion {
            /**
             * Index 24824 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24824), StringLookup.get(24824), null, false, null),
                ResponseField.forString(StringLookup.get(24824), StringLookup.get(24824), null, false, null),
            )
        }


        data class ProductCategoriesRefFragments(
            val fragment: ProductFeatureCategories,
        ) {
            companion object ProductCategoriesRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 16895 and 16896.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(16895), StringLookup.get(16896),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * Element type of ProductSearchResult.records and the widest class here. It joins the nullable
     * listing, summary, offer and variant objects beneath one record.
     */
    data class ProductRecord(
        val typename: String,
        val id: String,
        val name: String?,
        val brand: String?,
        val sku: String?,
        val ean: String?,
        val gtin: String?,
        val attributes: List<ProductAttributeRef>?,
        val url: String?,
        val imageUrl: String?,
        val listing: ProductListing?,
        val summary: ProductSummary?,
        val offer: ProductOffer?,
        val variant: ProductVariant?,
    ) {
        companion object ProductRecordCompanion {
            /**
             * Fourteen entries use indices 25044 through 25057. Positions 0 to 9 follow the usual
             * pattern, with attributes at position 7 built with g. The last four, matching
             * listing, summary, offer and variant, are built with e around ResponseField.c_2.a_2.a
             * over a single lookup string. This is the same outer shape as ProductCategoryLink's
             * nested entries, but it goes through c_2.a_2 instead of e_2.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(25044), StringLookup.get(25044), null, false, null),
                ResponseField.forString(StringLookup.get(25045), StringLookup.get(25045), null, false, null),
                ResponseField.forString(StringLookup.get(25046), StringLookup.get(25046), null, true, null),
                ResponseField.forString(StringLookup.get(25047), StringLookup.get(25047), null, true, null),
                ResponseField.forString(StringLookup.get(25048), StringLookup.get(25048), null, true, null),
                ResponseField.forString(StringLookup.get(25049), StringLookup.get(25049), null, true, null),
                ResponseField.forString(StringLookup.get(25050), StringLookup.get(25050), null, true, null),
                ResponseField.forList(StringLookup.get(25051), StringLookup.get(25051), null, true, null),
                ResponseField.forString(StringLookup.get(25052), StringLookup.get(25052), null, true, null),
                ResponseField.forString(StringLookup.get(25053), StringLookup.get(25053), null, true, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                    StringLookup.get(25054)
                )))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                    StringLookup.get(25055)
                )))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                    StringLookup.get(25056)
                )))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
                    StringLookup.get(25057)
                )))),
            )
        }
    }

    /**
     * Element type of ProductVariant.images, wrapping CallToActionsFields.
     */
    data class ProductTagRef(
        val typename: String,
        val fragments: ProductTagRefFragments,
    ) {
        companion object ProductTagRefCompanion {
            /**
             * Index 24897 fills both positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(24897), StringLookup.get(24897), null, false, null),
                ResponseField.forString(StringLookup.get(24897), StringLookup.get(24897), null, false, null),
            )
        }


        data class ProductTagRefFragments(
            val fragment: CallToActionsFields,
        ) {
            companion object ProductTagRefFragmentsCompanion {
                /**
                 * A FRAGMENT entry from lookups 3923 and 3924.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(3923), StringLookup.get(3924),
                        emptyList()
                    ),
                )
            }

        }
    }

    /**
     * The root of the parsed result and the only class here that implements o7.k_2.a_2 and
     * supplies a marshaller.
     */
    data class ProductQueryData(
        val results: ProductSearchResults?,
    ) : Operation.Data {
        companion object ProductQueryDataCompanion {
            /**
             * Unlike the nested classes, this is a single OBJECT entry built with the constructor
             * from two separate lookups (24838, 24839). Its optional flag is true, matching the
             * nullable results. There is no typename entry at the root.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    StringLookup.get(24838), StringLookup.get(24839),
                    emptyMap(),
                    true,
                    emptyList()
                ),
            )
        }

        /**
         * Returns a new anonymous q7.k_2 on each call. It captures this instance's results, so it
         * always reflects the values the data class was built with.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Only FIELDS[0] is written. When results is null the second argument is null
                    // and no ProductCatalogueMarshaller is created; otherwise one is built around
                    // the non-null results.
                    writer.writeObject(FIELDS[0], results?.let { ProductCatalogueMarshaller(it) })
                }
            }
        }
    }

    /**
     * Reached only through ProductQueryData.results. It holds typename and the nullable products
     * list that every ProductSearchResult hangs from.
     */
    data class ProductSearchResults(
        val typename: String,
        val products: List<ProductSearchResult>?,
    ) {
        companion object ProductSearchResultsCompanion {
            /**
             * Index 25033 is the non-nullable typename, and 25034 is the products list, built with
             * g and flagged true.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(25033), StringLookup.get(25033), null, false, null),
                ResponseField.forList(StringLookup.get(25034), StringLookup.get(25034), null, true, null),
            )
        }
    }

    /**
     * Returns the companion string computed once, so repeated calls never rerun q7.h_2.a.
     */
    override fun queryDocument(): String = operationDocument

    /**
     * The annotation exposes IOException to Java callers. The body only delegates, so any such
     * exception comes from q7.g_2.a.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        compact: Boolean,
        withTypenames: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        // Passes this first and then reorders the arguments, so the adapters come before the two
        // flags while the override takes the flags first. Because compact and withTypenames are
        // both Boolean, swapping them here would compile but silently exchange their meanings.
        return OperationRequestBodyComposer.compose(this, compact, withTypenames, scalarTypeAdapters)
    }

    /**
     * Returns the same shared constant on every call, whatever the instance.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * An identity step: it returns the given data unchanged and never returns null despite the
     * nullable return type. This works only because both of the first two type arguments are
     * ProductQueryData.
     */
    override fun wrapData(data: ProductQueryData?): ProductQueryData?  {
        return data
    }

    // Maps the root response object into ProductQueryData
    override fun responseFieldMapper(): ResponseFieldMapper<ProductQueryData> = ProductCatalogueDataMapper()


    /**
     * Holds the values shared by all instances. Both are initialized once, when the companion is
     * first loaded.
     */
    companion object CyroRiaQueryCompanion {
        // Computed once from lookup 8175 through q7.h_2.a. JvmField exposes it as a plain static
        // field, with no getter.
        @JvmField
        val operationDocument: String = QueryDocumentMinifier.minify(StringLookup.get(8175))

        // A single anonymous o7.l_2 is shared by every instance.
        @JvmField
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                // Runs the lookup for 24858 on each call instead of caching the result.
                return StringLookup.get(24858)
            }
        }
    }

    /**
     * Returns the shared companion object, so every instance reports the very same name object.
     */
    override fun name(): OperationName = operationName

    override fun operationId(): String {
        // Runs the lookup for 8177 on every call. Unlike operationDocument, the result is neither
        // cached nor passed through q7.h_2.a.
        return StringLookup.get(8177)
    }
}

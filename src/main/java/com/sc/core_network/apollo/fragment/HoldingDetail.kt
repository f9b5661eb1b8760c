/*
 * Holds one holding read from an Apollo GraphQL response and builds it in
 * HoldingDetail.fromResponse. That function reads the top-level FIELDS entries by index and hands
 * each nested object to a lambda that constructs the matching nested class. Most nested classes
 * pair a first string with a wrapper whose fragment is parsed by that fragment type's own
 * fromResponse, using the same object reader. This lets Amount, GrowthFields, LongValue, Money2
 * and ItemAllFields be reused across several wrappers. Every FIELDS array is a positional
 * contract: its order must match the indexes used in fromResponse, and the entries that
 * fromResponse unwraps with !! back non-null properties.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import eqwhbtf.an_2
import org.jetbrains.annotations.NotNull
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The properties follow the order of the top-level FIELDS entries 0 to 13. The non-null ones are
 * exactly those fromResponse unwraps with !!, so a null value for any of them ends the parse with
 * NullPointerException instead of producing a partial object. equals and hashCode are the data
 * class defaults over all fourteen properties. Because productDetails is a List, two holdings are
 * equal only when their products appear in the same order.
 */
data class HoldingDetail(
    val __typename: String,
    val id: String,
    val symbol: String,
    val isHeld: Boolean?,
    val currencyCode: String,
    val exchangeCode: String,
    val note: String?,
    val displayBalance: DisplayBalance,
    val displayBalanceInBaseCurrency: DisplayBalanceInBaseCurrency?,
    val unrealizedGainOrLoss: UnrealizedGainOrLoss?,
    val productDetails: List<ProductDetail>,
    val lastUpdateDate: LastUpdateDate?,
    val assetClassExposure: AssetClass?,
    val positionDetail: PositionDetail?
) {
    /**
     * Position data reached through top-level FIELDS index 13. Only __typename and accountId are
     * non-null, matching the two entries of its FIELDS whose last argument is false. fromResponse
     * calls this constructor with positional arguments. Inserting or reordering a property here
     * therefore shifts every later argument. Since currency, exchange, note and description are
     * all String?, such a shift still compiles and silently mislabels data. equals and hashCode
     * remain the data class defaults.
     */
    data class PositionDetail(
        val __typename: String,
        val accountId: String,
        val quantity: BigDecimal?,
        val growth: Growth?,
        val currency: String?,
        val quote: Quote?,
        val exchange: String?,
        val balance: Balance?,
        val fee: Fee?,
        val category: Category?,
        val metadata: Metadata?,
        val valuation: Valuation?,
        val note: String?,
        val details: Details?,
        val description: String?
    ) {
        /**
         * Alternates an_2.a results with the fifteen properties in constructor order. Adding a
         * property needs both a new piece here and a new constructor slot. Nested holders
         * contribute their own overridden toString output.
         */
        override fun toString(): String {
            return an_2.a(13080) + __typename + an_2.a(13081) + accountId + an_2.a(13082) + quantity +
                an_2.a(13083) + growth + an_2.a(13084) + currency + an_2.a(13085) + quote +
                an_2.a(13086) + exchange + an_2.a(13087) + balance + an_2.a(13088) + fee +
                an_2.a(13089) + category + an_2.a(13090) + metadata + an_2.a(13091) + valuation +
                an_2.a(13092) + note + an_2.a(13093) + details + an_2.a(13094) + description +
                an_2.a(13095)
        }

        /**
         * Fifteen entries, one per constructor property in the same order; fromResponse reads them
         * as positionFields[0] to positionFields[14]. Index 2 is built with CustomType.DECIMAL
         * because fromResponse casts it to ResponseField.d_2 and types the result as BigDecimal.
         * Changing that builder call would make the cast throw ClassCastException during parsing.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(an_2.a(13065), an_2.a(13065), null, false, null),
                    ResponseField.forString(an_2.a(13066), an_2.a(13066), null, false, null),
                    ResponseField.forCustomType(an_2.a(13067), an_2.a(13067), null, true, CustomType.DECIMAL, null),
                    ResponseField.forObject(an_2.a(13068), an_2.a(13068), null, true, null),
                    ResponseField.forString(an_2.a(13069), an_2.a(13069), null, true, null),
                    ResponseField.forObject(an_2.a(13070), an_2.a(13070), null, true, null),
                    ResponseField.forString(an_2.a(13071), an_2.a(13071), null, true, null),
                    ResponseField.forObject(an_2.a(13072), an_2.a(13072), null, true, null),
                    ResponseField.forObject(an_2.a(13073), an_2.a(13073), null, true, null),
                    ResponseField.forObject(an_2.a(13074), an_2.a(13074), null, true, null),
                    ResponseField.forObject(an_2.a(13075), an_2.a(13075), null, true, null),
                    ResponseField.forObject(an_2.a(13076), an_2.a(13076), null, true, null),
                    ResponseField.forString(an_2.a(13077), an_2.a(13077), null, true, null),
                    ResponseField.forObject(an_2.a(13078), an_2.a(13078), null, true, null),
                    ResponseField.forString(an_2.a(13079), an_2.a(13079), null, true, null)
                )
        }
    }

    /**
     * Holder for PositionDetail.details: a first string plus a DetailsItem around a LongValue
     * fragment, the same fragment type that Quote, Valuation and LastUpdateDate wrap. Its wrapper
     * property is named fragments, as in ProductItem and LastUpdateDate, while most other holders
     * use fragment or item.
     */
    data class Details(
        val __typename: String,
        val fragments: DetailsItem
    ) {
        /**
         * Wraps one LongValue that fromResponse parses from the same object reader as the holder's
         * first string. It carries no other data, so its equality is exactly the fragment's
         * equality.
         */
        data class DetailsItem constructor(
            val fragment: LongValue
        ) {
            override fun toString(): String {
                return an_2.a(21842) + fragment + an_2.a(21843)
            }

            /**
             * Returns the fragment's hash unchanged, which stays consistent with equals, since
             * equals compares nothing else.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * The identity check returns early for the same instance. The is check rejects null
             * and every other type. Only then are the fragments compared with their own equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Data classes cannot be open, so this check admits DetailsItem instances only.
                if (other !is Details.DetailsItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            /**
             * A single Apollo FRAGMENT entry with no arguments, no conditions and optional set to
             * false. The fragment value itself comes from LongValue.fromResponse on the holder's
             * reader.
             */
            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forFragment(an_2.a(21840),
                            an_2.a(21841),
                            emptyList()
                        )
                    )
            }
        }

        override fun toString(): String {
            return an_2.a(13102) + __typename + an_2.a(13103) + fragments + an_2.a(13104)
        }

        /**
         * Combines the two properties as 31 times the typename hash plus the wrapper hash; for
         * example, hashes 2 and 5 give 2 × 31 + 5 = 67. Int arithmetic wraps on overflow rather
         * than throwing.
         */
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        /**
         * Equal only when both the first string and the wrapped fragment match, in step with
         * hashCode above. Two Details around equal LongValue fragments but with different
         * __typename values are therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Details) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }


        /**
         * fromResponse reads index 0 into __typename with !!, which lines up with the false last
         * argument. Both entries are built from the same an_2.a index.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13101), an_2.a(13101), null, false, null),
                ResponseField.forString(an_2.a(13101), an_2.a(13101), null, false, null)
            )
        }
    }

    /**
     * Holder for PositionDetail.growth around a GrowthFields fragment. Balance, Fee and
     * UnrealizedGainOrLoss wrap the same fragment type. It has the same shape and the same
     * overridden equality rules as Details.
     */
    data class Growth(
        val __typename: String,
        val fragment: GrowthItem
    ) {
        /**
         * fromResponse builds this with GrowthFields.fromResponse on the holder's object reader.
         * Nothing in HoldingDetail.fromResponse catches exceptions, so a failure there propagates
         * out of the whole parse.
         */
        data class GrowthItem(
            val fragment: GrowthFields
        ) {
            override fun toString(): String {
                return an_2.a(46837) + fragment + an_2.a(46838)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * The same three-step comparison as the other wrappers. Keep it aligned with hashCode
             * if a property is ever added.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Growth.GrowthItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(46835),
                        an_2.a(46836),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13016) + __typename + an_2.a(13017) + fragment + an_2.a(13018)
        }

        /**
         * The same 31-based combination used by every holder with an overridden hashCode. It must
         * change together with equals below.
         */
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Growth) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }


        /**
         * Index 0 supplies the __typename read inside the positionReader lambda for growth.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(an_2.a(13015), an_2.a(13015), null, false, null),
                    ResponseField.forString(an_2.a(13015), an_2.a(13015), null, false, null)
                )
        }
    }

    /**
     * One element of HoldingDetail.productDetails. All three properties are non-null, and items
     * comes from a nested list read in which a null list or a null element fails with
     * NullPointerException. Only toString is overridden, so equality compares symbol, name and
     * items with list order significant.
     */
    data class ProductDetail(
        val symbol: String,
        val name: String,
        val items: List<ProductItem>
    ) {
        /**
         * Prints items through the List's own toString, so each ProductItem appears in its
         * overridden form.
         */
        override fun toString(): String {
            return an_2.a(11207) + symbol + an_2.a(11208) + name + an_2.a(11209) + items + an_2.a(11210)
        }

        /**
         * Indexes 0 and 1 are string entries read with !!. Index 2 uses the same builder form,
         * with an extra null argument, as top-level entry 10, and fromResponse reads both of them
         * as lists.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(11204), an_2.a(11204), null, false, null),
                ResponseField.forString(an_2.a(11205), an_2.a(11205), null, false, null),
                ResponseField.forList(an_2.a(11206), an_2.a(11206), null, false, null)
            )
        }
    }

    /**
     * A list element inside ProductDetail.items. It pairs a first string with an ItemAllFields
     * fragment parsed from the same item reader. Top-level entry 10 leads to ProductDetail, and
     * ProductDetail.FIELDS[2] leads here.
     */
    data class ProductItem(
        val __typename: String,
        val fragments: ProductItemFragment
    ) {
        /**
         * Holds the ItemAllFields value; equality and hash delegate entirely to it.
         */
        data class ProductItemFragment(
            val fragment: ItemAllFields
        ) {
            override fun toString(): String {
                return an_2.a(25898) + fragment + an_2.a(25899)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductItem.ProductItemFragment) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(25896),
                        an_2.a(25897),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13046) + __typename + an_2.a(13047) + fragments + an_2.a(13048)
        }

        /**
         * The same combination as Details.hashCode, applied to the first string and the fragments
         * wrapper.
         */
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductItem) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }

        /**
         * Index 0 is read with !! inside the itemReader lambda for each list element.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13045), an_2.a(13045), null, false, null),
                ResponseField.forString(an_2.a(13045), an_2.a(13045), null, false, null)
            )
        }
    }

    /**
     * Holder for PositionDetail.category around an Amount fragment, the same type that
     * DisplayBalance and DisplayBalanceInBaseCurrency wrap.
     */
    data class Category(
        val __typename: String,
        val fragment: CategoryItem
    ) {
        /**
         * Wraps the Amount that fromResponse builds with Amount.fromResponse on the category
         * object reader.
         */
        data class CategoryItem(
            val fragment: Amount
        ) {
            override fun toString(): String {
                return an_2.a(43054) + fragment + an_2.a(43055)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Category.CategoryItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(43052),
                        an_2.a(43053),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(12829) + __typename + an_2.a(12830) + fragment + an_2.a(12831)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        /**
         * Compares the first string before the fragment; both must match for equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }


        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12828), an_2.a(12828), null, false, null),
                ResponseField.forString(an_2.a(12828), an_2.a(12828), null, false, null)
            )
        }
    }

    /**
     * Unlike the other holders, this one holds a nested optional object rather than a fragment.
     * tag is read through Metadata.FIELDS[1], whose true last argument matches the nullable Tag.
     * equals and hashCode are the data class defaults over both properties.
     */
    data class Metadata(
        val __typename: String,
        val tag: Tag?
    ) {
        override fun toString(): String {
            return an_2.a(12891) + __typename + an_2.a(12892) + tag + an_2.a(12893)
        }

        /**
         * Index 0 is read with !! and index 1 feeds the nested Tag lambda. The order must match
         * the two reads in fromResponse.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12889), an_2.a(12889), null, false, null),
                ResponseField.forObject(an_2.a(12890), an_2.a(12890), null, true, null)
            )
        }
    }

    /**
     * Read inside the Metadata lambda. It wraps a Money2 fragment, the same type that AssetClass
     * wraps.
     */
    data class Tag(
        val __typename: String,
        val fragment: TagItem
    ) {
        /**
         * Wraps the Money2 built by Money2.fromResponse on the tag reader.
         */
        data class TagItem(
            val fragment: Money2
        ) {
            override fun toString(): String {
                return an_2.a(30431) + fragment + an_2.a(30432)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Tag.TagItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(30429),
                        an_2.a(30430),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13062) + __typename + an_2.a(13063) + fragment + an_2.a(13064)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        /**
         * Equality over the first string and the TagItem, as in the other fragment holders.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }

        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13061), an_2.a(13061), null, false, null),
                ResponseField.forString(an_2.a(13061), an_2.a(13061), null, false, null)
            )
        }
    }


    /**
     * Holder for PositionDetail.valuation around a LongValue fragment. It is parsed the same way
     * as Quote and Details.
     */
    data class Valuation(
        val __typename: String,
        val fragment: ValuationItem
    ) {
        /**
         * Holds the LongValue; equality and hash defer to it.
         */
        data class ValuationItem(
            val fragment: LongValue
        ) {
            override fun toString(): String {
                return an_2.a(20514) + fragment + an_2.a(20515)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Valuation.ValuationItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(20512),
                        an_2.a(20513),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13107) + __typename + an_2.a(13108) + fragment + an_2.a(13109)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Valuation) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }

        /**
         * Index 0 is read with !! in the valuation lambda, so a present valuation object must
         * carry this value.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13106), an_2.a(13106), null, false, null),
                ResponseField.forString(an_2.a(13106), an_2.a(13106), null, false, null)
            )
        }
    }

    /**
     * Holder for PositionDetail.balance. Despite its name, BalanceGrowth wraps a GrowthFields
     * fragment exactly as GrowthItem and FeeItem do.
     */
    data class Balance(
        val __typename: String,
        val fragment: BalanceGrowth
    ) {
        /**
         * Holds the GrowthFields that fromResponse parses from the balance object reader.
         */
        data class BalanceGrowth(
            val fragment: GrowthFields
        ) {
            override fun toString(): String {
                return an_2.a(17643) + fragment + an_2.a(17644)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Balance.BalanceGrowth) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(17641),
                        an_2.a(17642),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(12938) + __typename + an_2.a(12939) + fragment + an_2.a(12940)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        /**
         * Both properties must match. A Balance and a Fee wrapping equal GrowthFields are still
         * unequal, because they are different classes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Balance) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }


        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12937), an_2.a(12937), null, false, null),
                ResponseField.forString(an_2.a(12937), an_2.a(12937), null, false, null)
            )
        }
    }

    /**
     * Holder for PositionDetail.quote around a LongValue fragment, read at positionFields[5].
     */
    data class Quote(
        val __typename: String,
        val fragment: QuoteItem
    ) {
        /**
         * Holds the LongValue parsed from the quote object reader.
         */
        data class QuoteItem(
            val fragment: LongValue
        ) {
            override fun toString(): String {
                return an_2.a(9876) + fragment + an_2.a(9877)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Quote.QuoteItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(9874),
                        an_2.a(9875),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13029) + __typename + an_2.a(13030) + fragment + an_2.a(13031)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Quote) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }


        /**
         * Index 0 is read with !!; the second entry is built from the same an_2.a index.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13028), an_2.a(13028), null, false, null),
                ResponseField.forString(an_2.a(13028), an_2.a(13028), null, false, null)
            )
        }
    }

    /**
     * Holder for PositionDetail.fee around a GrowthFields fragment, read at positionFields[8].
     */
    data class Fee(
        val __typename: String,
        val fragment: FeeItem
    ) {
        /**
         * Holds the GrowthFields parsed from the fee object reader.
         */
        data class FeeItem(
            val fragment: GrowthFields
        ) {
            override fun toString(): String {
                return an_2.a(27084) + fragment + an_2.a(27085)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fee.FeeItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(27082),
                        an_2.a(27083),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(11187) + __typename + an_2.a(11188) + fragment + an_2.a(11189)
        }

        /**
         * The same hash formula as the other holders, so equal Fee values always hash alike.
         */
        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragment.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fee) return false
            if (__typename != other.__typename) return false
            if (fragment != other.fragment) return false
            return true
        }


        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(11186), an_2.a(11186), null, false, null),
                ResponseField.forString(an_2.a(11186), an_2.a(11186), null, false, null)
            )
        }
    }

    /**
     * Top-level holder at FIELDS index 11. It is nullable in HoldingDetail and wraps a LongValue
     * fragment under a property named fragments.
     */
    data class LastUpdateDate(
        val __typename: String,
        val fragments: LastUpdateDateItem
    ) {
        /**
         * Holds the LongValue built by LongValue.fromResponse on the lastUpdateDate object reader.
         */
        data class LastUpdateDateItem(
            val fragment: LongValue
        ) {
            override fun toString(): String {
                return an_2.a(36835) + fragment + an_2.a(36836)
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LastUpdateDate.LastUpdateDateItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(36833),
                        an_2.a(36834),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String {
            return an_2.a(13053) + __typename + an_2.a(13054) + fragments + an_2.a(13055)
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LastUpdateDate) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }


        /**
         * Index 0 is read with !! once the object itself is present.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13052), an_2.a(13052), null, false, null),
                ResponseField.forString(an_2.a(13052), an_2.a(13052), null, false, null)
            )
        }
    }

    /**
     * Top-level holder at FIELDS index 12, stored as assetClassExposure. It wraps a Money2
     * fragment under a property named item. Only toString is overridden, so equality is the data
     * class default over name and item. name is filled from FIELDS[0].
     */
    data class AssetClass(
        val name: String,
        val item: AssetClassItem
    ) {
        override fun toString(): String {
            return an_2.a(12928) + name + an_2.a(12929) + item + an_2.a(12930)
        }

        /**
         * Index 0 feeds name through the !! read in the assetClassExposure lambda.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12927), an_2.a(12927), null, false, null),
                ResponseField.forString(an_2.a(12927), an_2.a(12927), null, false, null)
            )
        }

        /**
         * Holds the Money2 parsed from the same reader as name; equality and hash defer to it.
         */
        data class AssetClassItem(
            val fragment: Money2
        ) {
            override fun toString(): String =
                an_2.a(5590) + fragment + an_2.a(5591)

            override fun hashCode(): Int =
                fragment.hashCode()

            /**
             * The unqualified type check here is equivalent to the qualified checks in the other
             * wrappers.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AssetClassItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(5588),
                        an_2.a(5589),
                        emptyList()
                    )
                )
            }
        }
    }

    /**
     * The top-level holder at FIELDS index 7 and the only nested object in HoldingDetail that is
     * non-null. fromResponse applies !! to both the object and its first string. It wraps an
     * Amount fragment, and equality is the data class default over amount and item.
     */
    data class DisplayBalance(
        val amount: String,
        val item: DisplayBalanceItem
    ) {
        override fun toString(): String {
            return an_2.a(12896) + amount + an_2.a(12897) + item + an_2.a(12898)
        }

        /**
         * Index 0 feeds amount through the !! read inside the displayBalance lambda.
         */
        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12895), an_2.a(12895), null, false, null),
                ResponseField.forString(an_2.a(12895), an_2.a(12895), null, false, null)
            )
        }

        /**
         * Holds the Amount parsed from the display balance reader; equality and hash defer to it.
         */
        data class DisplayBalanceItem(
            val fragment: Amount
        ) {
            override fun toString(): String =
                an_2.a(39431) + fragment + an_2.a(39432)

            override fun hashCode(): Int =
                fragment.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DisplayBalance.DisplayBalanceItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(39429),
                        an_2.a(39430),
                        emptyList()
                    )
                )
            }
        }

    }

    /**
     * The top-level holder at FIELDS index 8. It has the same shape as DisplayBalance and also
     * wraps an Amount, but the holder itself is nullable in HoldingDetail.
     */
    data class DisplayBalanceInBaseCurrency(
        val amount: String,
        val item: DisplayBalanceInBaseCurrencyItem
    ) {
        override fun toString(): String {
            return an_2.a(13033) + amount + an_2.a(13034) + item + an_2.a(13035)
        }

        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(13032), an_2.a(13032), null, false, null),
                ResponseField.forString(an_2.a(13032), an_2.a(13032), null, false, null)
            )
        }

        /**
         * Holds the Amount parsed from this holder's object reader.
         */
        data class DisplayBalanceInBaseCurrencyItem(
            val fragment: Amount
        ) {
            override fun toString(): String =
                an_2.a(813) + fragment + an_2.a(814)

            override fun hashCode(): Int =
                fragment.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(811),
                        an_2.a(812),
                        emptyList()
                    )
                )
            }
        }

    }

    /**
     * The top-level holder at FIELDS index 9, nullable, wrapping a GrowthFields fragment. Only
     * toString is overridden, so equality compares name and item by the data class default.
     */
    data class UnrealizedGainOrLoss(
        val name: String,
        val item: UnrealizedGainOrLossItem
    ) {
        override fun toString(): String {
            return an_2.a(11216) + name + an_2.a(11217) + item + an_2.a(11218)
        }

        companion object {
            @NotNull
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(11215), an_2.a(11215), null, false, null),
                ResponseField.forString(an_2.a(11215), an_2.a(11215), null, false, null)
            )
        }

        /**
         * Holds the GrowthFields parsed from the same reader as name.
         */
        data class UnrealizedGainOrLossItem(
            val fragment: GrowthFields
        ) {
            override fun toString(): String {
                return an_2.a(15722) + fragment + an_2.a(15723)
            }

            override fun hashCode(): Int =
                fragment.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UnrealizedGainOrLoss.UnrealizedGainOrLossItem) return false
                if (fragment != other.fragment) return false
                return true
            }

            companion object {
                @NotNull
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(15720),
                        an_2.a(15721),
                        emptyList()
                    )
                )
            }
        }

    }

    /**
     * Alternates an_2.a results with all fourteen properties in constructor order. Nullable
     * properties are concatenated without checks. Nested holders and the product list add their
     * own toString output.
     */
    override fun toString(): String {
        return an_2.a(45298) + __typename + an_2.a(45299) + id + an_2.a(45300) + symbol +
            an_2.a(45301) + isHeld + an_2.a(45302) + currencyCode + an_2.a(45303) + exchangeCode +
            an_2.a(45304) + note + an_2.a(45305) + displayBalance + an_2.a(45306) +
            displayBalanceInBaseCurrency + an_2.a(45307) + unrealizedGainOrLoss + an_2.a(45308) +
            productDetails + an_2.a(45309) + lastUpdateDate + an_2.a(45310) + assetClassExposure +
            an_2.a(45311) + positionDetail + an_2.a(45312)
    }

    /**
     * Fourteen entries in constructor order. The entries whose last argument is false (0, 1, 2, 4,
     * 5, 7 and 10) are the ones fromResponse unwraps with !!. Index 1 carries CustomType.ID and
     * must stay the builder call whose result casts to ResponseField.d_2.
     */
    companion object {
        @NotNull
        @JvmField
        val FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.forString(an_2.a(45284), an_2.a(45284), null, false, null),
                ResponseField.forCustomType(an_2.a(45285), an_2.a(45285), null, false, CustomType.ID, null),
                ResponseField.forString(an_2.a(45286), an_2.a(45286), null, false, null),
                ResponseField.forBoolean(an_2.a(45287), an_2.a(45287), null, true, null),
                ResponseField.forString(an_2.a(45288), an_2.a(45288), null, false, null),
                ResponseField.forString(an_2.a(45289), an_2.a(45289), null, false, null),
                ResponseField.forString(an_2.a(45290), an_2.a(45290), null, true, null),
                ResponseField.forObject(an_2.a(45291), an_2.a(45291), null, false, null),
                ResponseField.forObject(an_2.a(45292), an_2.a(45292), null, true, null),
                ResponseField.forObject(an_2.a(45293), an_2.a(45293), null, true, null),
                ResponseField.forList(an_2.a(45294), an_2.a(45294), null, false, null),
                ResponseField.forObject(an_2.a(45295), an_2.a(45295), null, true, null),
                ResponseField.forObject(an_2.a(45296), an_2.a(45296), null, true, null),
                ResponseField.forObject(an_2.a(45297), an_2.a(45297), null, true, null)
            )

        /**
         * Builds the whole tree from reader in one pass. Scalars come first. Each nested object is
         * then built by a lambda that receives a reader for that object, and every fragment is
         * parsed from the same reader as its holder's first string. Values for nullable properties
         * are stored as returned. A null for any non-null property throws NullPointerException
         * from !!, and no HoldingDetail is returned.
         */
        fun fromResponse(@NotNull reader: ResponseReader): HoldingDetail {
            // A local alias, so every read below indexes one array. The indexes 0 to 13 must stay
            // aligned with FIELDS and with the constructor parameters.
            val _fieldArray = HoldingDetail.FIELDS
            val __typename = reader.readString(_fieldArray[0])!!
            // The cast relies on FIELDS[1] being built with CustomType.ID, and the value is typed
            // as String here.
            val id = reader.readCustomType<String>(_fieldArray[1] as ResponseField.CustomTypeField)!!
            val symbol = reader.readString(_fieldArray[2])!!
            // isHeld and note (index 6) are nullable, so they are taken without !!.
            val isHeld = reader.readBoolean(_fieldArray[3])
            val currencyCode = reader.readString(_fieldArray[4])!!
            val exchangeCode = reader.readString(_fieldArray[5])!!
            val note = reader.readString(_fieldArray[6])
            // Fragment holders read their fragment from the same object reader.
            val displayBalance = reader.readObject<DisplayBalance>(_fieldArray[7]) { objectReader ->
                DisplayBalance(
                    objectReader.readString(DisplayBalance.FIELDS[0])!!,
                    DisplayBalance.DisplayBalanceItem(Amount.invoke(objectReader))
                )
            }!!
            // The holder is optional, but once it is present its first string is required: the
            // inner !! throws if that read yields null.
            val displayBalanceInBaseCurrency = reader.readObject<DisplayBalanceInBaseCurrency>(_fieldArray[8]) { objectReader ->
                DisplayBalanceInBaseCurrency(
                    objectReader.readString(DisplayBalanceInBaseCurrency.FIELDS[0])!!,
                    DisplayBalanceInBaseCurrency.DisplayBalanceInBaseCurrencyItem(Amount.invoke(objectReader))
                )
            }
            // The same optional-holder pattern, here with a GrowthFields fragment.
            val unrealizedGainOrLoss = reader.readObject<UnrealizedGainOrLoss>(_fieldArray[9]) { objectReader ->
                UnrealizedGainOrLoss(
                    objectReader.readString(UnrealizedGainOrLoss.FIELDS[0])!!,
                    UnrealizedGainOrLoss.UnrealizedGainOrLossItem(GrowthFields.invoke(objectReader))
                )
            }
            // Two levels of list reading. The outer lambda builds each ProductDetail, and the
            // inner one builds each ProductItem with its ItemAllFields fragment from the same item
            // reader.
            val productDetails = reader.readList(_fieldArray[10]) { listItemReader ->
                listItemReader.readObject<ProductDetail> { productReader ->
                    ProductDetail(
                        productReader.readString(ProductDetail.FIELDS[0])!!,
                        productReader.readString(ProductDetail.FIELDS[1])!!,
                        productReader.readList(ProductDetail.FIELDS[2]) { itemListReader ->
                            itemListReader.readObject<ProductItem> { itemReader ->
                                ProductItem(
                                    itemReader.readString(ProductItem.FIELDS[0])!!,
                                    ProductItem.ProductItemFragment(ItemAllFields.invoke(itemReader))
                                )
                            }
                        }!!.map {
                            // Turns the item list into non-null elements. One null element throws
                            // NullPointerException and aborts the whole parse, while an empty list
                            // simply maps to an empty list.
                            it!!
                        }
                    )
                }
            }!!.map {
                // The same conversion for the outer list. The !! before map throws if the list
                // itself is null, matching the non-null productDetails property.
                it!!
            }
            // Nullable, unlike displayBalance: no !! follows this call.
            val lastUpdateDate = reader.readObject<LastUpdateDate>(_fieldArray[11]) { objectReader ->
                LastUpdateDate(
                    objectReader.readString(LastUpdateDate.FIELDS[0])!!,
                    LastUpdateDate.LastUpdateDateItem(LongValue.invoke(objectReader))
                )
            }
            // AssetClass reuses the Money2 fragment that the Tag lambda also reads.
            val assetClassExposure = reader.readObject<AssetClass>(_fieldArray[12]) { objectReader ->
                AssetClass(
                    objectReader.readString(AssetClass.FIELDS[0])!!,
                    AssetClass.AssetClassItem(Money2.invoke(objectReader))
                )
            }
            // Arguments in this lambda are positional, and positionFields[i] feeds the i-th
            // PositionDetail parameter.
            val positionDetail = reader.readObject<PositionDetail>(_fieldArray[13]) { positionReader ->
                val positionFields = PositionDetail.FIELDS
                // As an example of the coupling, positionFields[4] feeds currency and
                // positionFields[6] feeds exchange. Both are String?, so swapping the two indexes
                // still compiles and exchanges the values.
                PositionDetail(
                    positionReader.readString(positionFields[0])!!,
                    positionReader.readString(positionFields[1])!!,
                    positionReader.readCustomType<BigDecimal>(positionFields[2] as ResponseField.CustomTypeField),
                    positionReader.readObject<Growth>(positionFields[3]) { objectReader ->
                        Growth(
                            objectReader.readString(Growth.FIELDS[0])!!,
                            Growth.GrowthItem(GrowthFields.invoke(objectReader))
                        )
                    },
                    positionReader.readString(positionFields[4]),
                    positionReader.readObject<Quote>(positionFields[5]) { objectReader ->
                        Quote(
                            objectReader.readString(Quote.FIELDS[0])!!,
                            Quote.QuoteItem(LongValue.invoke(objectReader))
                        )
                    },
                    positionReader.readString(positionFields[6]),
                    positionReader.readObject<Balance>(positionFields[7]) { objectReader ->
                        Balance(
                            objectReader.readString(Balance.FIELDS[0])!!,
                            Balance.BalanceGrowth(GrowthFields.invoke(objectReader))
                        )
                    },
                    positionReader.readObject<Fee>(positionFields[8]) { objectReader ->
                        Fee(
                            objectReader.readString(Fee.FIELDS[0])!!,
                            Fee.FeeItem(GrowthFields.invoke(objectReader))
                        )
                    },
                    positionReader.readObject<Category>(positionFields[9]) { objectReader ->
                        Category(
                            objectReader.readString(Category.FIELDS[0])!!,
                            Category.CategoryItem(Amount.invoke(objectReader))
                        )
                    },
                    positionReader.readObject<Metadata>(positionFields[10]) { objectReader ->
                        Metadata(
                            objectReader.readString(Metadata.FIELDS[0])!!,
                            objectReader.readObject<Tag>(Metadata.FIELDS[1]) { tagReader ->
                                Tag(
                                    tagReader.readString(Tag.FIELDS[0])!!,
                                    Tag.TagItem(Money2.invoke(tagReader))
                                )
                            }
                        )
                    },
                    positionReader.readObject<Valuation>(positionFields[11]) { objectReader ->
                        Valuation(
                            objectReader.readString(Valuation.FIELDS[0])!!,
                            Valuation.ValuationItem(LongValue.invoke(objectReader))
                        )
                    },
                    positionReader.readString(positionFields[12]),
                    positionReader.readObject<Details>(positionFields[13]) { objectReader ->
                        Details(
                            objectReader.readString(Details.FIELDS[0])!!,
                            Details.DetailsItem(LongValue.invoke(objectReader))
                        )
                    },
                    positionReader.readString(positionFields[14])
                )
            }
            // Named arguments make this call independent of constructor order, unlike the
            // positional PositionDetail call above.
            return HoldingDetail(
                __typename = __typename,
                id = id,
                symbol = symbol,
                isHeld = isHeld,
                currencyCode = currencyCode,
                exchangeCode = exchangeCode,
                note = note,
                displayBalance = displayBalance,
                displayBalanceInBaseCurrency = displayBalanceInBaseCurrency,
                unrealizedGainOrLoss = unrealizedGainOrLoss,
                productDetails = productDetails,
                lastUpdateDate = lastUpdateDate,
                assetClassExposure = assetClassExposure,
                positionDetail = positionDetail
            )
        }
    }
}

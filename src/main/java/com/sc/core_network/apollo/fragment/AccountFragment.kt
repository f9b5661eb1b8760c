/*
 * Holds one account record as a tree of immutable value classes. The outer holder carries a type
 * name and an optional Account2, which nests Seller, Promotion, Merchant2 and Growth wrappers;
 * each wrapper pairs a type name with an inner holder around one value. Every class overrides
 * toString, hashCode and equals by hand over the same property list, so instances are equal, and
 * hash alike, exactly when every property matches. Each class also exposes a static fields array
 * of ResponseField entries in constructor order. Adding or reordering a property means changing
 * the constructor, all three overrides and that array together.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import eqwhbtf.an_2

/**
 * Because the account is nullable, an instance can carry only a type name; equals treats two null
 * accounts as matching, and hashCode counts a null account as 0.
 */
data class AccountFragment(
    val __typename: String,
    val account: Account2?
) {
    /**
     * Null can appear only in nickname, description, promotion, note, merchant and growth. Every
     * override below visits all seventeen properties in this order, and a new property must be
     * added to each of them to keep equals and hashCode consistent.
     */
    data class Account2(
        val __typename: String,
        val id: String,
        val displayName: String,
        val seller: Seller,
        val accountType: String,
        val alias: String,
        val status: BalanceStatus,
        val tags: List<String>,
        val code: String,
        val eligibleRoles: List<ProductEligibleRoles>,
        val nickname: String?,
        val description: String?,
        val promotion: Promotion?,
        val note: String?,
        val region: String,
        val merchant: Merchant2?,
        val growth: Growth?
    ) {
        /**
         * Alternates a literal from an_2.a, with keys rising by one from 17181 to 17198, with each
         * property in declaration order. Nested objects print through their own toString, and null
         * properties print as the word null.
         */
        override fun toString(): String =
                """${an_2.a(17181)}$__typename${an_2.a(17182)}$id${an_2.a(17183)}$displayName${an_2.a(17184)}$seller${an_2.a(17185)}$accountType${an_2.a(17186)}$alias${an_2.a(17187)}$status${an_2.a(17188)}$tags${an_2.a(17189)}$code${an_2.a(17190)}$eligibleRoles${an_2.a(17191)}$nickname${an_2.a(17192)}$description${an_2.a(17193)}$promotion${an_2.a(17194)}$note${an_2.a(17195)}$region${an_2.a(17196)}$merchant${an_2.a(17197)}$growth${an_2.a(17198)}"""

        /**
         * Folds the properties left to right with the multiply-by-31 step, inside a lambda invoked
         * at once so the block can use a local var; null properties add 0 and Int overflow wraps
         * silently. Example: hashes 3 and 7 for the first two properties give 31*3+7 = 100, and a
         * third hash of 1 gives 31*100+1 = 3101.
         */
        override fun hashCode(): Int =
                ({ var result = 31 * (__typename.hashCode()) + (id.hashCode())
                            result = 31 * result + (displayName.hashCode())
                            result = 31 * result + (seller.hashCode())
                            result = 31 * result + (accountType.hashCode())
                            result = 31 * result + (alias.hashCode())
                            result = 31 * result + (status.hashCode())
                            result = 31 * result + (tags.hashCode())
                            result = 31 * result + (code.hashCode())
                            result = 31 * result + (eligibleRoles.hashCode())
                            result = 31 * result + (nickname?.hashCode() ?: 0)
                            result = 31 * result + (description?.hashCode() ?: 0)
                            result = 31 * result + (promotion?.hashCode() ?: 0)
                            result = 31 * result + (note?.hashCode() ?: 0)
                            result = 31 * result + (region.hashCode())
                            result = 31 * result + (merchant?.hashCode() ?: 0)
                            result = 31 * result + (growth?.hashCode() ?: 0)
                            result })()

        /**
         * Returns true at once on identity and rejects anything that is not an Account2; data
         * classes are final, so the is check matches only this class. It then returns false at the
         * first differing property, checking exactly the set that hashCode uses.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Account2) return false
            
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (displayName != other.displayName) return false
            if (seller != other.seller) return false
            if (accountType != other.accountType) return false
            if (alias != other.alias) return false
            if (status != other.status) return false
            // List equality is element-wise and order-sensitive, so tags a,b and tags b,a are
            // unequal and usually hash differently.
            if (tags != other.tags) return false
            if (code != other.code) return false
            if (eligibleRoles != other.eligibleRoles) return false
            if (nickname != other.nickname) return false
            if (description != other.description) return false
            if (promotion != other.promotion) return false
            if (note != other.note) return false
            if (region != other.region) return false
            if (merchant != other.merchant) return false
            if (growth != other.growth) return false
            
            return true
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(17163), an_2.a(17163), null, false, null),
                ResponseField.forCustomType(an_2.a(17164), an_2.a(17164), null, false, CustomType.ID, null),
                ResponseField.forString(an_2.a(17165), an_2.a(17165), null, false, null),
                ResponseField.forObject(an_2.a(17166), an_2.a(17166), null, false, null),
                ResponseField.forString(an_2.a(17167), an_2.a(17167), null, false, null),
                ResponseField.forString(an_2.a(17168), an_2.a(17168), null, false, null),
                ResponseField.forEnum(an_2.a(17169), an_2.a(17169), null, false, null),
                ResponseField.forList(an_2.a(17170), an_2.a(17170), null, false, null),
                ResponseField.forString(an_2.a(17171), an_2.a(17171), null, false, null),
                ResponseField.forList(an_2.a(17172), an_2.a(17172), null, false, null),
                ResponseField.forString(an_2.a(17173), an_2.a(17173), null, true, null),
                ResponseField.forString(an_2.a(17174), an_2.a(17174), null, true, null),
                ResponseField.forObject(an_2.a(17175), an_2.a(17175), null, true, null),
                ResponseField.forString(an_2.a(17176), an_2.a(17176), null, true, null),
                ResponseField.forString(an_2.a(17177), an_2.a(17177), null, false, null),
                ResponseField.forObject(an_2.a(17178), an_2.a(17178), null, true, null),
                ResponseField.forObject(an_2.a(17179), an_2.a(17179), null, true, null)
            )
        }
    }

    /**
     * Both properties are non-null, so no comparison or hash here needs a null branch.
     */
    data class Seller(
        val __typename: String,
        val fragments: SellerFragment
    ) {
        /**
         * Has one property, so hashCode returns the amount's hash unchanged and equals compares
         * only that value.
         */
        data class SellerFragment(
            val amount: Amount
        ) {
            override fun toString(): String = "${an_2.a(30746)}$amount${an_2.a(30747)}"

            override fun hashCode(): Int = amount.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SellerFragment) return false

                if (amount != other.amount) return false

                return true
            }

            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(30744), an_2.a(30745), emptyList())
                )
            }
        }

        override fun toString(): String =
            "${an_2.a(17113)}$__typename${an_2.a(17114)}$fragments${an_2.a(17115)}"

        /**
         * Example: a type-name hash of 2 and a fragment hash of 5 give 31*2+5 = 67. Swapping them
         * gives 31*5+2 = 157, so the order of the terms matters.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + fragments.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Seller) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(17112), an_2.a(17112), null, false, null),
                ResponseField.forString(an_2.a(17112), an_2.a(17112), null, false, null)
            )
        }
    }

    /**
     * Has the same shape as Seller, with Merchant as the fragment holder; the overrides and field
     * list follow the same pattern.
     */
    data class Merchant2(
        val __typename: String,
        val fragments: Merchant
    ) {
        data class Merchant(
            val longValue: LongValue
        ) {
            override fun toString(): String = "${an_2.a(42765)}$longValue${an_2.a(42766)}"

            /**
             * Delegates wholly to longValue, so a Merchant hashes the same as the value it wraps.
             */
            override fun hashCode(): Int = longValue.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Merchant) return false

                if (longValue != other.longValue) return false

                return true
            }

            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(42763), an_2.a(42764), emptyList())
                )
            }
        }

        override fun toString(): String =
            "${an_2.a(17155)}$__typename${an_2.a(17156)}$fragments${an_2.a(17157)}"

        /**
         * A type-name hash of 1 and a fragment hash of 0 give 31.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + fragments.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Merchant2) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(17154), an_2.a(17154), null, false, null),
                ResponseField.forString(an_2.a(17154), an_2.a(17154), null, false, null)
            )
        }
    }

    /**
     * Wraps a PromotionFragment around a Money2. Money2 compares its BigDecimal amount with scale,
     * so two promotions that differ only in amount scale, such as 5.0 and 5.00, are unequal.
     */
    data class Promotion(
        val __typename: String,
        val fragments: PromotionFragment
    ) {
        data class PromotionFragment(
            val money: Money2
        ) {
            override fun toString(): String = "${an_2.a(5351)}$money${an_2.a(5352)}"

            /**
             * Equals money.hashCode(), so hash consistency here rests on Money2 hashing all three
             * of its properties.
             */
            override fun hashCode(): Int = money.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PromotionFragment) return false

                if (money != other.money) return false

                return true
            }

            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(5349), an_2.a(5350), emptyList())
                )
            }
        }

        override fun toString(): String =
            "${an_2.a(17395)}$__typename${an_2.a(17396)}$fragments${an_2.a(17397)}"

        /**
         * Computed the same way as in Seller and Merchant2: the type-name hash times 31, plus the
         * fragment hash.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + fragments.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Promotion) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(17394), an_2.a(17394), null, false, null),
                ResponseField.forString(an_2.a(17394), an_2.a(17394), null, false, null)
            )
        }
    }

    /**
     * Has the same two-part shape as the other wrappers, holding a GrowthFragment around a single
     * growthFields value.
     */
    data class Growth(
        val __typename: String,
        val fragments: GrowthFragment
    ) {
        data class GrowthFragment(
            val growthFields: GrowthFields
        ) {
            override fun toString(): String = "${an_2.a(22641)}$growthFields${an_2.a(22642)}"

            /**
             * A GrowthFragment's hash is identical to that of its wrapped growthFields.
             */
            override fun hashCode(): Int = growthFields.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GrowthFragment) return false

                if (growthFields != other.growthFields) return false

                return true
            }

            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(22639), an_2.a(22640), emptyList())
                )
            }
        }

        override fun toString(): String =
            "${an_2.a(17402)}$__typename${an_2.a(17403)}$fragments${an_2.a(17404)}"

        /**
         * Neither term can be null, so this never yields the 0 contribution that nullable
         * properties add in Account2.
         */
        override fun hashCode(): Int = 31 * __typename.hashCode() + fragments.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Growth) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(17401), an_2.a(17401), null, false, null),
                ResponseField.forString(an_2.a(17401), an_2.a(17401), null, false, null)
            )
        }
    }

    /**
     * When account is null, the output shows the word null in its place, and the nested classes
     * never print.
     */
    override fun toString(): String = "${an_2.a(35269)}$__typename${an_2.a(35270)}$account${an_2.a(35271)}"

    /**
     * Example: with type-name hash h and no account, the result is 31*h. With an account it adds
     * the full Account2 hash, which already folds in every nested wrapper.
     */
    override fun hashCode(): Int = 31 * __typename.hashCode() + (account?.hashCode() ?: 0)

    /**
     * Delegates the account check to Account2.equals, which also covers the nested Seller,
     * Promotion, Merchant2 and Growth values, so one call compares the whole tree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountFragment) return false

        if (__typename != other.__typename) return false
        if (account != other.account) return false

        return true
    }

    /**
     * The first entry is built like the single-property entries elsewhere. The second wraps a
     * one-element list whose item is made from a list holding one string.
     */
    companion object {
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(35267), an_2.a(35267), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf(an_2.a(35268)))
                ))
        )
    }
}

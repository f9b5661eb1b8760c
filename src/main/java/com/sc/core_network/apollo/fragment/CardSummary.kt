/*
 * Holds one GraphQL card-summary response as immutable value objects: CardSummary carries a type
 * name and an optional CardDetails, and CardDetails carries 38 properties, many of them small
 * wrapper objects. Each wrapper such as Owner, Issuer or QuickLink pairs a type name with an inner
 * fragment holder, and that holder wraps a single fields object of another type. Every class
 * writes its own equals, hashCode and toString over all of its properties, and builds a companion
 * FIELDS array of Apollo ResponseField descriptors once, when the class is first initialized,
 * taking every name from StringLookup. All properties are val and there is no shared mutable
 * state, so after construction the methods can be called in any order and from any thread.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import crypto.StringLookup

/**
 * Root value of the fragment. The nullable card lets a response without details still produce an
 * instance, and that null then takes part in equality and hashing. Two summaries are equal only
 * when their type names match and their card values are both null or equal.
 */
class CardSummary(
    val typename: String,
    val card: CardDetails?,
) {

    /**
     * Pairs a type name with an AdditionalInfoFragment. Both parts are non-null and both decide
     * equality, so the same wrapped fields under a different type name give an unequal object.
     */
    class AdditionalInfo(
        val typename: String,
        val additionalInfoFragment: AdditionalInfoFragment,
    ) {

        /**
         * Thin holder around one AdditionalInfoFields value. Equality, hashing and text all defer
         * to that value, so two holders are interchangeable exactly when their wrapped values are
         * equal.
         */
        class AdditionalInfoFragment(
            val additionalInfo: AdditionalInfoFields,
        ) {

            /**
             * The reference check returns early for the same instance. Kotlin classes are final
             * unless marked open, so the is-check accepts only this exact class. Every other
             * equals in this document follows the same two steps before it compares properties.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.AdditionalInfo.AdditionalInfoFragment) {
                    return false
                }
                val that = other as CardSummary.AdditionalInfo.AdditionalInfoFragment
                if (this.additionalInfo != that.additionalInfo) {
                    return false
                }
                return true
            }

            /**
             * Returns the wrapped value's hash unchanged. Equality looks at that value alone, so
             * equal holders get equal hashes as long as AdditionalInfoFields keeps its own equals
             * and hashCode consistent.
             */
            override fun hashCode(): Int {
                return additionalInfo.hashCode()
            }

            /**
             * Puts lookup-supplied text before and after the wrapped value. The middle comes from
             * AdditionalInfoFields.toString, so how this prints depends on that class.
             */
            override fun toString(): String {
                return StringLookup.get(45560) + this.additionalInfo + StringLookup.get(45561)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                /**
                 * Builds one FRAGMENT descriptor through the public ResponseField constructor with
                 * an empty argument map, the optional flag set to false and no conditions. The two
                 * names come from the lookup ids just before the ids used by toString.
                 */
                init {
                    val responseName = StringLookup.get(45558)
                    val fieldName = StringLookup.get(45559)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Compares typename first and then the fragment holder. Both are non-null, so plain != is
         * enough and the nested equals decides the second check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.AdditionalInfo) {
                return false
            }
            val that = other as CardSummary.AdditionalInfo
            if (this.typename != that.typename) {
                return false
            }
            if (this.additionalInfoFragment != that.additionalInfoFragment) {
                return false
            }
            return true
        }

        /**
         * Folds the two property hashes with the usual factor of 31. For example, a typename of
         * "A" has hash 65, and with a fragment hash of 2 the result is 65 * 31 + 2 = 2017. Int
         * arithmetic wraps on overflow, so large or negative results are expected.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + additionalInfoFragment.hashCode()
            return result
        }

        /**
         * Uses three lookup strings around the two property values. The fragment holder prints
         * through its own toString, so the output nests the inner text.
         */
        override fun toString(): String {
            return StringLookup.get(5877) + this.typename + StringLookup.get(5878) + this.additionalInfoFragment +
                StringLookup.get(5879)
        }

        /**
         * The descriptor list is built once, on first access to the companion, and its entries
         * take their response and field names from a single lookup result.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5876)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }

    /**
     * Detailed card record with 38 constructor properties. Non-null ones such as id, title, tags
     * and provider must always be supplied. Nullable ones such as features, amount, address and
     * isActive may be absent. Nested properties use the wrapper classes in this file, so comparing
     * two records walks down through every wrapper's equals.
     */
    class CardDetails(
        val typename: String,
        val id: String,
        val number: String,
        val issuer: Holder,
        val bank: Issuer,
        val owner: Sponsor,
        val displayName: String,
        val lastFourDigits: String,
        val status: BalanceStatus,
        val tags: List<String>,
        val features: List<Bank?>?,
        val category: AdditionalInfo?,
        val quickLink: QuickLink?,
        val relatedLinks: List<RelatedLink?>?,
        val note: String?,
        val title: String,
        val subtitle: String?,
        val cardType: String,
        val eligibleRoles: List<ProductEligibleRoles>,
        val imageUrl: String?,
        val thumbnailUrl: String?,
        val colour: String,
        val expiry: String,
        val description: String?,
        val amount: Amount?,
        val createdAt: String,
        val kind: CardType,
        val address: Address?,
        val provider: Provider,
        val contact: Contact,
        val owner2: Owner?,
        val isActive: Boolean?,
        val startDate: String?,
        val endDate: String?,
        val code: String?,
        val label: String?,
        val offers: List<Feature>?,
        val promotions: List<Category?>?,
    ) {

        /**
         * Checks every property in declaration order and returns false at the first mismatch, so
         * the costly comparisons come last only because of where they are declared. Adding a
         * constructor property means adding a check here, a term in hashCode, a segment in
         * toString and a descriptor in FIELDS, keeping the same order in all four.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.CardDetails) {
                return false
            }
            val that = other as CardSummary.CardDetails
            if (this.typename != that.typename) {
                return false
            }
            if (this.id != that.id) {
                return false
            }
            if (this.number != that.number) {
                return false
            }
            if (this.issuer != that.issuer) {
                return false
            }
            if (this.bank != that.bank) {
                return false
            }
            if (this.owner != that.owner) {
                return false
            }
            if (this.displayName != that.displayName) {
                return false
            }
            if (this.lastFourDigits != that.lastFourDigits) {
                return false
            }
            if (this.status != that.status) {
                return false
            }
            // List equality compares element by element in order. Tags of ["a", "b"] and ["b",
            // "a"] therefore make two records unequal at this step, even when every other property
            // matches.
            if (this.tags != that.tags) {
                return false
            }
            // A null features list and an empty one are not equal. The null-safe != returns true
            // when only one side is null, so absence and emptiness stay distinct.
            if (this.features != that.features) {
                return false
            }
            if (this.category != that.category) {
                return false
            }
            if (this.quickLink != that.quickLink) {
                return false
            }
            if (this.relatedLinks != that.relatedLinks) {
                return false
            }
            if (this.note != that.note) {
                return false
            }
            if (this.title != that.title) {
                return false
            }
            if (this.subtitle != that.subtitle) {
                return false
            }
            if (this.cardType != that.cardType) {
                return false
            }
            if (this.eligibleRoles != that.eligibleRoles) {
                return false
            }
            if (this.imageUrl != that.imageUrl) {
                return false
            }
            if (this.thumbnailUrl != that.thumbnailUrl) {
                return false
            }
            if (this.colour != that.colour) {
                return false
            }
            if (this.expiry != that.expiry) {
                return false
            }
            if (this.description != that.description) {
                return false
            }
            // Defers to Amount.equals, which compares its Any-typed value by the runtime object's
            // own equals, so the boxed type of that value matters here.
            if (this.amount != that.amount) {
                return false
            }
            if (this.createdAt != that.createdAt) {
                return false
            }
            if (this.kind != that.kind) {
                return false
            }
            if (this.address != that.address) {
                return false
            }
            if (this.provider != that.provider) {
                return false
            }
            if (this.contact != that.contact) {
                return false
            }
            if (this.owner2 != that.owner2) {
                return false
            }
            // Boolean? has three states: null, true and false. A record with isActive null is not
            // equal to one with false.
            if (this.isActive != that.isActive) {
                return false
            }
            if (this.startDate != that.startDate) {
                return false
            }
            if (this.endDate != that.endDate) {
                return false
            }
            if (this.code != that.code) {
                return false
            }
            if (this.label != that.label) {
                return false
            }
            if (this.offers != that.offers) {
                return false
            }
            if (this.promotions != that.promotions) {
                return false
            }
            return true
        }

        /**
         * Combines the same 38 properties, in the same order as equals, using result = result * 31
         * + h. Every property mixed in here is also compared in equals, which keeps equal records
         * at equal hashes. A term used here but not checked in equals would break that rule for
         * hash-based collections.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + id.hashCode()
            result = result * 31 + number.hashCode()
            result = result * 31 + issuer.hashCode()
            result = result * 31 + bank.hashCode()
            result = result * 31 + owner.hashCode()
            result = result * 31 + displayName.hashCode()
            result = result * 31 + lastFourDigits.hashCode()
            result = result * 31 + status.hashCode()
            result = result * 31 + tags.hashCode()
            // A null list contributes 0, while an empty list contributes 1, because the standard
            // List hash starts at 1. This matches equals, which also treats null and empty as
            // different.
            result = result * 31 + (features?.hashCode() ?: 0)
            result = result * 31 + (category?.hashCode() ?: 0)
            result = result * 31 + (quickLink?.hashCode() ?: 0)
            result = result * 31 + (relatedLinks?.hashCode() ?: 0)
            result = result * 31 + (note?.hashCode() ?: 0)
            result = result * 31 + title.hashCode()
            result = result * 31 + (subtitle?.hashCode() ?: 0)
            result = result * 31 + cardType.hashCode()
            result = result * 31 + eligibleRoles.hashCode()
            result = result * 31 + (imageUrl?.hashCode() ?: 0)
            result = result * 31 + (thumbnailUrl?.hashCode() ?: 0)
            result = result * 31 + colour.hashCode()
            result = result * 31 + expiry.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            result = result * 31 + (amount?.hashCode() ?: 0)
            result = result * 31 + createdAt.hashCode()
            result = result * 31 + kind.hashCode()
            result = result * 31 + (address?.hashCode() ?: 0)
            result = result * 31 + provider.hashCode()
            result = result * 31 + contact.hashCode()
            result = result * 31 + (owner2?.hashCode() ?: 0)
            // Boolean hashes come from the standard library: true gives 1231, false gives 1237 and
            // null gives 0 through the elvis. Each of the three states therefore shifts the total
            // differently.
            result = result * 31 + (isActive?.hashCode() ?: 0)
            result = result * 31 + (startDate?.hashCode() ?: 0)
            result = result * 31 + (endDate?.hashCode() ?: 0)
            result = result * 31 + (code?.hashCode() ?: 0)
            result = result * 31 + (label?.hashCode() ?: 0)
            result = result * 31 + (offers?.hashCode() ?: 0)
            result = result * 31 + (promotions?.hashCode() ?: 0)
            // The running value may overflow many times over 38 steps. Int overflow wraps silently
            // in Kotlin, so the result is simply some Int, possibly negative, with no exception.
            return result
        }

        /**
         * Alternates 39 lookup strings (ids 5835 to 5873) with the 38 property values, with one
         * lookup before each value and a closing one at the end. String concatenation prints null
         * properties as "null". Nested wrappers and lists print through their own toString, so one
         * call walks the whole object tree.
         */
        override fun toString(): String {
            return StringLookup.get(5835) + this.typename + StringLookup.get(5836) + this.id +
                StringLookup.get(5837) + this.number + StringLookup.get(5838) + this.issuer +
                StringLookup.get(5839) + this.bank + StringLookup.get(5840) + this.owner +
                StringLookup.get(5841) + this.displayName + StringLookup.get(5842) + this.lastFourDigits +
                StringLookup.get(5843) + this.status + StringLookup.get(5844) + this.tags +
                StringLookup.get(5845) + this.features + StringLookup.get(5846) + this.category +
                StringLookup.get(5847) + this.quickLink + StringLookup.get(5848) + this.relatedLinks +
                StringLookup.get(5849) + this.note + StringLookup.get(5850) + this.title +
                StringLookup.get(5851) + this.subtitle + StringLookup.get(5852) + this.cardType +
                StringLookup.get(5853) + this.eligibleRoles + StringLookup.get(5854) + this.imageUrl +
                StringLookup.get(5855) + this.thumbnailUrl + StringLookup.get(5856) + this.colour +
                StringLookup.get(5857) + this.expiry + StringLookup.get(5858) + this.description +
                StringLookup.get(5859) + this.amount + StringLookup.get(5860) + this.createdAt +
                StringLookup.get(5861) + this.kind + StringLookup.get(5862) + this.address +
                StringLookup.get(5863) + this.provider + StringLookup.get(5864) + this.contact +
                StringLookup.get(5865) + this.owner2 + StringLookup.get(5866) + this.isActive +
                StringLookup.get(5867) + this.startDate + StringLookup.get(5868) + this.endDate +
                StringLookup.get(5869) + this.code + StringLookup.get(5870) + this.label +
                StringLookup.get(5871) + this.offers + StringLookup.get(5872) + this.promotions +
                StringLookup.get(5873)
        }

        /**
         * Holds 38 descriptors that line up one for one, and in order, with the constructor
         * properties. Code that pairs descriptors with properties by position would go wrong if a
         * property were inserted without inserting its descriptor at the same index.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            /**
             * The first twenty names are stored in locals and each is passed as both arguments of
             * its entry. The later entries pass two separate lookups, one per name argument, so
             * for those entries the two names come from different ids.
             */
            init {
                val typenameKey = StringLookup.get(5777)
                val idKey = StringLookup.get(5778)
                val numberKey = StringLookup.get(5779)
                val issuerKey = StringLookup.get(5780)
                val bankKey = StringLookup.get(5781)
                val ownerKey = StringLookup.get(5782)
                val displayNameKey = StringLookup.get(5783)
                val lastFourDigitsKey = StringLookup.get(5784)
                val statusKey = StringLookup.get(5785)
                val tagsKey = StringLookup.get(5786)
                val featuresKey = StringLookup.get(5787)
                val categoryKey = StringLookup.get(5788)
                val quickLinkKey = StringLookup.get(5789)
                val relatedLinksKey = StringLookup.get(5790)
                val noteKey = StringLookup.get(5791)
                val titleKey = StringLookup.get(5792)
                val subtitleKey = StringLookup.get(5793)
                val cardTypeKey = StringLookup.get(5794)
                val eligibleRolesKey = StringLookup.get(5795)
                val imageUrlKey = StringLookup.get(5796)
                // The same companion factory call appears for every property of the same Kotlin
                // type in this list, and the final flag is true exactly where the matching
                // property is nullable. For example, the tags entry has false for List<String>,
                // and the features entry next to it has true for List<Bank>?.
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forCustomType(idKey, idKey, null, false, CustomType.ID, null),
                    ResponseField.forString(numberKey, numberKey, null, false, null),
                    ResponseField.forObject(issuerKey, issuerKey, null, false, null),
                    ResponseField.forObject(bankKey, bankKey, null, false, null),
                    ResponseField.forObject(ownerKey, ownerKey, null, false, null),
                    ResponseField.forString(displayNameKey, displayNameKey, null, false, null),
                    ResponseField.forString(lastFourDigitsKey, lastFourDigitsKey, null, false, null),
                    ResponseField.forEnum(statusKey, statusKey, null, false, null),
                    ResponseField.forList(tagsKey, tagsKey, null, false, null),
                    ResponseField.forList(featuresKey, featuresKey, null, true, null),
                    ResponseField.forObject(categoryKey, categoryKey, null, true, null),
                    ResponseField.forObject(quickLinkKey, quickLinkKey, null, true, null),
                    ResponseField.forList(relatedLinksKey, relatedLinksKey, null, true, null),
                    ResponseField.forString(noteKey, noteKey, null, true, null),
                    ResponseField.forString(titleKey, titleKey, null, false, null),
                    ResponseField.forString(subtitleKey, subtitleKey, null, true, null),
                    ResponseField.forString(cardTypeKey, cardTypeKey, null, false, null),
                    ResponseField.forList(eligibleRolesKey, eligibleRolesKey, null, false, null),
                    ResponseField.forString(imageUrlKey, imageUrlKey, null, true, null),
                    ResponseField.forString(StringLookup.get(5797), StringLookup.get(5798), null, true, null),
                    ResponseField.forString(StringLookup.get(5799), StringLookup.get(5800), null, false, null),
                    ResponseField.forString(StringLookup.get(5801), StringLookup.get(5802), null, false, null),
                    ResponseField.forString(StringLookup.get(5803), StringLookup.get(5804), null, true, null),
                    ResponseField.forObject(StringLookup.get(5805), StringLookup.get(5806), null, true, null),
                    ResponseField.forString(StringLookup.get(5807), StringLookup.get(5808), null, false, null),
                    ResponseField.forEnum(StringLookup.get(5809), StringLookup.get(5810), null, false, null),
                    ResponseField.forObject(StringLookup.get(5811), StringLookup.get(5812), null, true, null),
                    ResponseField.forObject(StringLookup.get(5813), StringLookup.get(5814), null, false, null),
                    ResponseField.forObject(StringLookup.get(5815), StringLookup.get(5816), null, false, null),
                    ResponseField.forObject(StringLookup.get(5817), StringLookup.get(5818), null, true, null),
                    ResponseField.forBoolean(StringLookup.get(5819), StringLookup.get(5820), null, true, null),
                    ResponseField.forString(StringLookup.get(5821), StringLookup.get(5822), null, true, null),
                    ResponseField.forString(StringLookup.get(5823), StringLookup.get(5824), null, true, null),
                    ResponseField.forString(StringLookup.get(5825), StringLookup.get(5826), null, true, null),
                    ResponseField.forString(StringLookup.get(5827), StringLookup.get(5828), null, true, null),
                    ResponseField.forList(StringLookup.get(5829), StringLookup.get(5830), null, true, null),
                    ResponseField.forList(StringLookup.get(5831), StringLookup.get(5832), null, true, null),
                )
            }
        }
    }

    /**
     * Wraps an OwnerFragment under a type name. Owner, Issuer, Holder, Sponsor, Provider and
     * Contact all end in an AmountFields value, but they remain separate classes. Because of the
     * exact-type check in equals, an Owner never equals an Issuer, even with identical contents.
     */
    class Owner(
        val typename: String,
        val ownerFragment: OwnerFragment,
    ) {

        /**
         * Holds a single AmountFields value. Its equality and hash are exactly those of that
         * value.
         */
        class OwnerFragment(
            val amount: AmountFields,
        ) {

            /**
             * Returns true only for another OwnerFragment whose amount is equal. A holder of any
             * other wrapper class with the same amount is rejected by the type check.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Owner.OwnerFragment) {
                    return false
                }
                val that = other as CardSummary.Owner.OwnerFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            /**
             * Passing the wrapped hash through unchanged keeps hashing in step with the
             * single-property equals above.
             */
            override fun hashCode(): Int {
                return amount.hashCode()
            }

            /**
             * Prints lookup text around the wrapped amount. The amount's own toString supplies the
             * middle of the output.
             */
            override fun toString(): String {
                return StringLookup.get(22380) + this.amount + StringLookup.get(22381)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                /**
                 * Creates one non-optional FRAGMENT descriptor with no arguments and no
                 * conditions. The response name and field name come from two consecutive lookup
                 * ids.
                 */
                init {
                    val responseName = StringLookup.get(22378)
                    val fieldName = StringLookup.get(22379)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Equality requires both the type name and the inner fragment holder to match. The holder
         * comparison goes on into AmountFields.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Owner) {
                return false
            }
            val that = other as CardSummary.Owner
            if (this.typename != that.typename) {
                return false
            }
            if (this.ownerFragment != that.ownerFragment) {
                return false
            }
            return true
        }

        /**
         * For example, a typename "A" (hash 65) with a fragment hash of 10 gives 65 * 31 + 10 =
         * 2025. Swapping the two terms would give different numbers, but any order stays valid as
         * long as it is fixed.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + ownerFragment.hashCode()
            return result
        }

        /**
         * Uses three lookup strings around typename and the nested holder, so the output embeds
         * the holder's own text.
         */
        override fun toString(): String {
            return StringLookup.get(5905) + this.typename + StringLookup.get(5906) + this.ownerFragment +
                StringLookup.get(5907)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5904)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a FeatureFragment, which holds an ErrorFields value. CardDetails keeps these in its
     * nullable offers list.
     */
    class Feature(
        val typename: String,
        val featureFragment: FeatureFragment,
    ) {

        /**
         * Holds one ErrorFields value. Category's fragment holder wraps the same type, but the two
         * holders never compare equal because their classes differ.
         */
        class FeatureFragment(
            val errorFields: ErrorFields,
        ) {

            /**
             * Rejects anything that is not a FeatureFragment, and otherwise compares only the
             * wrapped ErrorFields.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Feature.FeatureFragment) {
                    return false
                }
                val that = other as CardSummary.Feature.FeatureFragment
                if (this.errorFields != that.errorFields) {
                    return false
                }
                return true
            }

            /**
             * Returns the wrapped value's hash, so equal holders always share a hash.
             */
            override fun hashCode(): Int {
                return errorFields.hashCode()
            }

            /**
             * Prints lookup text around the wrapped ErrorFields value.
             */
            override fun toString(): String {
                return StringLookup.get(46620) + this.errorFields + StringLookup.get(46621)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                /**
                 * Builds the single FRAGMENT descriptor with an empty argument map, a non-optional
                 * flag and an empty condition list.
                 */
                init {
                    val responseName = StringLookup.get(46618)
                    val fieldName = StringLookup.get(46619)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Equal only when both the type name and the fragment holder match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Feature) {
                return false
            }
            val that = other as CardSummary.Feature
            if (this.typename != that.typename) {
                return false
            }
            if (this.featureFragment != that.featureFragment) {
                return false
            }
            return true
        }

        /**
         * Mixes the type name hash with the holder hash using the factor 31, following the same
         * pattern as the other wrappers.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + featureFragment.hashCode()
            return result
        }

        /**
         * Prints through three consecutive lookup ids, with the type name and the holder placed
         * between them.
         */
        override fun toString(): String {
            return StringLookup.get(5917) + this.typename + StringLookup.get(5918) + this.featureFragment +
                StringLookup.get(5919)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5916)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a CategoryFragment that holds ErrorFields. CardDetails keeps these in its nullable
     * promotions list.
     */
    class Category(
        val typename: String,
        val categoryFragment: CategoryFragment,
    ) {

        class CategoryFragment(
            val errorFields: ErrorFields,
        ) {

            /**
             * Compares only the wrapped ErrorFields once the exact-type check has passed.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Category.CategoryFragment) {
                    return false
                }
                val that = other as CardSummary.Category.CategoryFragment
                if (this.errorFields != that.errorFields) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return errorFields.hashCode()
            }

            override fun toString(): String {
                // The middle of the output comes from ErrorFields.toString, between two lookup
                // strings.
                return StringLookup.get(11810) + this.errorFields + StringLookup.get(11811)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(11808)
                    val fieldName = StringLookup.get(11809)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * The type name is checked before the nested holder, so a type name mismatch returns false
         * without descending into ErrorFields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Category) {
                return false
            }
            val that = other as CardSummary.Category
            if (this.typename != that.typename) {
                return false
            }
            if (this.categoryFragment != that.categoryFragment) {
                return false
            }
            return true
        }

        /**
         * Hash is typename.hashCode() * 31 plus the holder hash, consistent with the two-property
         * equals.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + categoryFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(5909) + this.typename + StringLookup.get(5910) + this.categoryFragment +
                StringLookup.get(5911)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5908)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps an IssuerFragment holding AmountFields. It is the type of CardDetails.bank, a required
     * property.
     */
    class Issuer(
        val typename: String,
        val issuerFragment: IssuerFragment,
    ) {

        class IssuerFragment(
            val amount: AmountFields,
        ) {

            /**
             * Accepts only another IssuerFragment with an equal amount.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Issuer.IssuerFragment) {
                    return false
                }
                val that = other as CardSummary.Issuer.IssuerFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(16532) + this.amount + StringLookup.get(16533)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(16530)
                    val fieldName = StringLookup.get(16531)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Both properties are non-null, so both checks always run unless the first one fails.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Issuer) {
                return false
            }
            val that = other as CardSummary.Issuer
            if (this.typename != that.typename) {
                return false
            }
            if (this.issuerFragment != that.issuerFragment) {
                return false
            }
            return true
        }

        /**
         * Worked example: a type name hash of 1 and a holder hash of 1 give 1 * 31 + 1 = 32.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + issuerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(5972) + this.typename + StringLookup.get(5973) + this.issuerFragment +
                StringLookup.get(5974)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5971)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a BankFragment holding an AccountIdentity. It is the element type of
     * CardDetails.features, so a features list compares these one by one.
     */
    class Bank(
        val typename: String,
        val bankFragment: BankFragment,
    ) {

        /**
         * Equality and hashing of this holder rest entirely on the wrapped AccountIdentity.
         */
        class BankFragment(
            val accountIdentity: AccountIdentity,
        ) {

            /**
             * Returns false for any other class, and otherwise compares the AccountIdentity
             * values.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Bank.BankFragment) {
                    return false
                }
                val that = other as CardSummary.Bank.BankFragment
                if (this.accountIdentity != that.accountIdentity) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return accountIdentity.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(26966) + this.accountIdentity + StringLookup.get(26967)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(26964)
                    val fieldName = StringLookup.get(26965)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Both the type name and the holder must match. List equality in CardDetails calls this
         * for each pair of elements.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Bank) {
                return false
            }
            val that = other as CardSummary.Bank
            if (this.typename != that.typename) {
                return false
            }
            if (this.bankFragment != that.bankFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + bankFragment.hashCode()
            return result
        }

        /**
         * Prints the type name and holder between three lookup strings.
         */
        override fun toString(): String {
            return StringLookup.get(5922) + this.typename + StringLookup.get(5923) + this.bankFragment +
                StringLookup.get(5924)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5921)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * A plain value object rather than a fragment wrapper, with a type name, a value typed as Any
     * and an optional note. It appears as the nullable CardDetails.amount.
     */
    class Amount(
        val typename: String,
        val value: Any,
        val note: String?,
    ) {

        /**
         * Concatenation turns a null note into the text "null". The value prints through whatever
         * runtime type it holds.
         */
        override fun toString(): String {
            return StringLookup.get(6001) + this.typename + StringLookup.get(6002) + this.value +
                StringLookup.get(6003) + this.note + StringLookup.get(6004)
        }

        /**
         * Compares the type name, then the value, then the note, and returns at the first
         * difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Amount) {
                return false
            }
            val that = other as CardSummary.Amount
            if (this.typename != that.typename) {
                return false
            }
            // Because value is typed Any, this uses the runtime object's equals. A boxed Long 5
            // and a boxed Int 5 are not equal, so both sides must hold the same numeric type for a
            // match.
            if (this.value != that.value) {
                return false
            }
            if (this.note != that.note) {
                return false
            }
            return true
        }

        /**
         * The value is non-null, so its hash is used directly, while a null note adds 0. For
         * example, "A" (65) with a value hash of 7 and no note gives (65 * 31 + 7) * 31 + 0 =
         * 62682.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + value.hashCode()
            result = result * 31 + (note?.hashCode() ?: 0)
            return result
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            /**
             * Three descriptors in property order. The value entry is tagged with CustomType.LONG,
             * and only the note entry carries the true flag, matching the one nullable property.
             */
            init {
                val typenameKey = StringLookup.get(5998)
                val valueKey = StringLookup.get(5999)
                val noteKey = StringLookup.get(6000)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forCustomType(valueKey, valueKey, null, false, CustomType.LONG, null),
                    ResponseField.forString(noteKey, noteKey, null, true, null),
                )
            }
        }
    }


    /**
     * Wraps a HolderFragment holding AmountFields. CardDetails.issuer has this type.
     */
    class Holder(
        val typename: String,
        val holderFragment: HolderFragment,
    ) {

        class HolderFragment(
            val amount: AmountFields,
        ) {

            /**
             * Compares only the wrapped AmountFields after confirming the exact class.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Holder.HolderFragment) {
                    return false
                }
                val that = other as CardSummary.Holder.HolderFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(7038) + this.amount + StringLookup.get(7039)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(7036)
                    val fieldName = StringLookup.get(7037)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Equality needs a matching type name and an equal fragment holder.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Holder) {
                return false
            }
            val that = other as CardSummary.Holder
            if (this.typename != that.typename) {
                return false
            }
            if (this.holderFragment != that.holderFragment) {
                return false
            }
            return true
        }

        /**
         * Same 31-factor combination as the other wrappers, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + holderFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(5985) + this.typename + StringLookup.get(5986) + this.holderFragment +
                StringLookup.get(5987)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5984)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a SponsorFragment holding AmountFields. CardDetails.owner has this type.
     */
    class Sponsor(
        val typename: String,
        val sponsorFragment: SponsorFragment,
    ) {

        class SponsorFragment(
            val amount: AmountFields,
        ) {

            /**
             * Only another SponsorFragment with an equal amount passes.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Sponsor.SponsorFragment) {
                    return false
                }
                val that = other as CardSummary.Sponsor.SponsorFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(18322) + this.amount + StringLookup.get(18323)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(18320)
                    val fieldName = StringLookup.get(18321)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Checks the type name and then the holder, with the first mismatch ending the comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Sponsor) {
                return false
            }
            val that = other as CardSummary.Sponsor
            if (this.typename != that.typename) {
                return false
            }
            if (this.sponsorFragment != that.sponsorFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + sponsorFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(6012) + this.typename + StringLookup.get(6013) + this.sponsorFragment +
                StringLookup.get(6014)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(6011)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps an AddressFragment holding a LongValue. It is the type of the nullable
     * CardDetails.address.
     */
    class Address(
        val typename: String,
        val addressFragment: AddressFragment,
    ) {

        class AddressFragment(
            val longValue: LongValue,
        ) {

            /**
             * Accepts another AddressFragment only when the wrapped LongValue values are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Address.AddressFragment) {
                    return false
                }
                val that = other as CardSummary.Address.AddressFragment
                if (this.longValue != that.longValue) {
                    return false
                }
                return true
            }

            /**
             * The hash equals the LongValue hash, which keeps it consistent with equals.
             */
            override fun hashCode(): Int {
                return longValue.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(22876) + this.longValue + StringLookup.get(22877)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(22874)
                    val fieldName = StringLookup.get(22875)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Both the type name and the holder must match. A null address is never passed here, since
         * CardDetails handles that case with null-safe !=.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Address) {
                return false
            }
            val that = other as CardSummary.Address
            if (this.typename != that.typename) {
                return false
            }
            if (this.addressFragment != that.addressFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + addressFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(6008) + this.typename + StringLookup.get(6009) + this.addressFragment +
                StringLookup.get(6010)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(6007)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a QuickLinkFragment holding QuickLinkFields. It is the type of the nullable
     * CardDetails.quickLink.
     */
    class QuickLink(
        val typename: String,
        val quickLinkFragment: QuickLinkFragment,
    ) {

        class QuickLinkFragment(
            val quickLinkFields: QuickLinkFields,
        ) {

            /**
             * Compares the wrapped QuickLinkFields after the exact-type check. A
             * RelatedLinkFragment with the same fields is still rejected.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.QuickLink.QuickLinkFragment) {
                    return false
                }
                val that = other as CardSummary.QuickLink.QuickLinkFragment
                if (this.quickLinkFields != that.quickLinkFields) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return quickLinkFields.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(32345) + this.quickLinkFields + StringLookup.get(32346)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(32343)
                    val fieldName = StringLookup.get(32344)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Equality over the type name and the holder, in that order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.QuickLink) {
                return false
            }
            val that = other as CardSummary.QuickLink
            if (this.typename != that.typename) {
                return false
            }
            if (this.quickLinkFragment != that.quickLinkFragment) {
                return false
            }
            return true
        }

        /**
         * Hash of a single quick link combines two values. CardDetails adds 0 instead when
         * quickLink is null.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + quickLinkFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(6064) + this.typename + StringLookup.get(6065) + this.quickLinkFragment +
                StringLookup.get(6066)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(6063)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a RelatedLinkFragment that also holds QuickLinkFields. These are kept in the nullable
     * relatedLinks list of CardDetails.
     */
    class RelatedLink(
        val typename: String,
        val relatedLinkFragment: RelatedLinkFragment,
    ) {

        class RelatedLinkFragment(
            val quickLinkFields: QuickLinkFields,
        ) {

            /**
             * Rejects any object that is not a RelatedLinkFragment, including a QuickLinkFragment
             * with identical fields.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.RelatedLink.RelatedLinkFragment) {
                    return false
                }
                val that = other as CardSummary.RelatedLink.RelatedLinkFragment
                if (this.quickLinkFields != that.quickLinkFields) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return quickLinkFields.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(44367) + this.quickLinkFields + StringLookup.get(44368)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(44365)
                    val fieldName = StringLookup.get(44366)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Compares the type name and then the holder. A list of these is equal only when every
         * position matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.RelatedLink) {
                return false
            }
            val that = other as CardSummary.RelatedLink
            if (this.typename != that.typename) {
                return false
            }
            if (this.relatedLinkFragment != that.relatedLinkFragment) {
                return false
            }
            return true
        }

        /**
         * The 31-factor combination gives list hashing a per-element value to fold in.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + relatedLinkFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(6047) + this.typename + StringLookup.get(6048) + this.relatedLinkFragment +
                StringLookup.get(6049)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(6046)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a ProviderFragment holding AmountFields. It backs the required CardDetails.provider.
     */
    class Provider(
        val typename: String,
        val providerFragment: ProviderFragment,
    ) {

        class ProviderFragment(
            val amount: AmountFields,
        ) {

            /**
             * Equal only to another ProviderFragment with an equal amount.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Provider.ProviderFragment) {
                    return false
                }
                val that = other as CardSummary.Provider.ProviderFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(12519) + this.amount + StringLookup.get(12520)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(12517)
                    val fieldName = StringLookup.get(12518)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Checks the type name and then the holder, returning false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Provider) {
                return false
            }
            val that = other as CardSummary.Provider
            if (this.typename != that.typename) {
                return false
            }
            if (this.providerFragment != that.providerFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + providerFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(6052) + this.typename + StringLookup.get(6053) + this.providerFragment +
                StringLookup.get(6054)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(6051)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Wraps a ContactFragment holding AmountFields. It backs the required CardDetails.contact.
     */
    class Contact(
        val typename: String,
        val contactFragment: ContactFragment,
    ) {

        class ContactFragment(
            val amount: AmountFields,
        ) {

            /**
             * Only the wrapped amount is compared, once the class matches.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardSummary.Contact.ContactFragment) {
                    return false
                }
                val that = other as CardSummary.Contact.ContactFragment
                if (this.amount != that.amount) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(23648) + this.amount + StringLookup.get(23649)
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField>

                init {
                    val responseName = StringLookup.get(23646)
                    val fieldName = StringLookup.get(23647)
                    FIELDS = arrayOf(
                        ResponseField.forFragment(responseName, fieldName, emptyList()),
                    )
                }
            }
        }


        /**
         * Both properties decide equality. Either mismatch returns false immediately.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardSummary.Contact) {
                return false
            }
            val that = other as CardSummary.Contact
            if (this.typename != that.typename) {
                return false
            }
            if (this.contactFragment != that.contactFragment) {
                return false
            }
            return true
        }

        /**
         * Same combination formula as every other wrapper in this file.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + contactFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(5593) + this.typename + StringLookup.get(5594) + this.contactFragment +
                StringLookup.get(5595)
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(5592)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                )
            }
        }
    }


    /**
     * Compares the type name and then the whole CardDetails tree. The card check can go through
     * all 38 properties and their nested wrappers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSummary) {
            return false
        }
        val that = other as CardSummary
        if (this.typename != that.typename) {
            return false
        }
        if (this.card != that.card) {
            return false
        }
        return true
    }

    /**
     * A missing card adds 0. For example, a type name hash of 65 with no card gives 65 * 31 =
     * 2015.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = result * 31 + (card?.hashCode() ?: 0)
        return result
    }

    /**
     * A null card prints as "null" between the lookup strings. Otherwise the full CardDetails text
     * is embedded.
     */
    override fun toString(): String {
        return StringLookup.get(13791) + this.typename + StringLookup.get(13792) + this.card + StringLookup.get(13793)
    }

    companion object {
        // Response field descriptors; the second one is restricted by a type-name condition.
        @JvmField
        val FIELDS: Array<ResponseField>

        /**
         * The spread operator turns the one-element array into the argument list for listOf, so
         * the condition receives a list holding a single type name from lookup id 13790.
         */
        init {
            val typenameKey = StringLookup.get(13789)
            val typeNames = arrayOf(StringLookup.get(13790))
            FIELDS = arrayOf(
                ResponseField.forString(typenameKey, typenameKey, null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(*typeNames)))),
            )
        }
    }
}

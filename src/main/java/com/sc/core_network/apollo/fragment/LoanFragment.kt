/*
 * Holds one GraphQL loan response as nested Kotlin value classes with read-only properties: an
 * outer LoanFragment carries an optional LoanDetails, which nests Party, Agent, Collateral,
 * AdditionalInfo and a list of LoanDocument wrappers, each pairing a typename string with a single
 * fragment value. Every class pairs its constructor properties with a companion `fields` array of
 * Apollo ResponseField descriptors, so the properties and the array must change together.
 * Equality, hashing and string output are written out by hand and descend through the nesting, so
 * comparing two LoanFragment values compares the whole tree. No state is shared between instances
 * and no call order is required.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.LoanSourceSystem
import com.sc.core_network.apollo.type.ProductEligibleRoles
import eqwhbtf.an_2

/**
 * Top-level value. Because `loan` is nullable, an instance may carry no loan at all, and hashCode,
 * equals and toString each handle that case.
 */
data class LoanFragment(
    val __typename: String,
    val loan: LoanFragment.LoanDetails? // The main loan data
) {
    companion object {
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            an_2.a(18074).let { ResponseField.forString(it, it, null, false, null) },
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(18075)))))
        )
    }

    /**
     * Flat record of loan attributes in which dates, codes and amounts such as `limit` are plain
     * Strings and only `interest` is numeric. The body overrides equals, hashCode and toString, so
     * Kotlin generates only copy and the componentN functions here; a new property must be added
     * by hand to those three methods and to `fields`.
     */
    data class LoanDetails(
        val __typename: String,
        val id: String,
        val loanNumber: String,
        val party: Party,
        val productCode: String,
        val description: String,
        val balanceStatus: BalanceStatus,
        val tags: List<String>,
        val statusCode: String,
        val eligibleRoles: List<ProductEligibleRoles>,
        val currency: String,
        val limit: String?,
        val startDate: String,
        val endDate: String,
        val maturityDate: String,
        val rateType: String,
        val agent: Agent?,
        val label: String,
        val collateral: Collateral?,
        val interest: Double?,
        val additionalInfo: AdditionalInfo?,
        val accountNumber: String,
        val branch: String,
        val note: String?,
        val reference: String?,
        val sourceSystem: LoanSourceSystem,
        val createdAt: String,
        val documents: List<LoanDocument>?
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                an_2.a(43291).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43292).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
                an_2.a(43293).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43294).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(43295).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43296).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43297).let { ResponseField.forEnum(it, it, null, false, null) },
                an_2.a(43298).let { ResponseField.forList(it, it, null, false, null) },
                an_2.a(43299).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43300).let { ResponseField.forList(it, it, null, false, null) },
                an_2.a(43301).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43302).let { ResponseField.forString(it, it, null, true, null) },
                an_2.a(43303).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43304).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43305).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43306).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43307).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(43308).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(43309).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(43310).let { ResponseField.forDouble(it, it, null, true, null) },
                ResponseField.forObject(an_2.a(43311), an_2.a(43312), null, true, null),
                ResponseField.forString(an_2.a(43313), an_2.a(43314), null, false, null),
                ResponseField.forString(an_2.a(43315), an_2.a(43316), null, false, null),
                ResponseField.forString(an_2.a(43317), an_2.a(43318), null, true, null),
                ResponseField.forString(an_2.a(43319), an_2.a(43320), null, true, null),
                ResponseField.forEnum(an_2.a(43321), an_2.a(43322), null, false, null),
                ResponseField.forString(an_2.a(43323), an_2.a(43324), null, false, null),
                ResponseField.forList(an_2.a(43325), an_2.a(43326), null, true, null)
            )
        }

        /**
         * Folds the hashes in declaration order with the 31-multiplier scheme, and Int overflow
         * simply wraps. For example, if `__typename` hashed to 2 and `id` to 3, the running result
         * would be 31*2+3 = 65 before `loanNumber` is folded in.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + loanNumber.hashCode()
            result = 31 * result + party.hashCode()
            result = 31 * result + productCode.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + balanceStatus.hashCode()
            // List hashes come from the elements in order, so two different list instances holding
            // the same tags hash the same.
            result = 31 * result + tags.hashCode()
            result = 31 * result + statusCode.hashCode()
            result = 31 * result + eligibleRoles.hashCode()
            result = 31 * result + currency.hashCode()
            // A null nullable property contributes 0, and equals still decides between objects
            // that collide.
            result = 31 * result + (limit?.hashCode() ?: 0)
            result = 31 * result + startDate.hashCode()
            result = 31 * result + endDate.hashCode()
            result = 31 * result + maturityDate.hashCode()
            result = 31 * result + rateType.hashCode()
            result = 31 * result + (agent?.hashCode() ?: 0)
            result = 31 * result + label.hashCode()
            result = 31 * result + (collateral?.hashCode() ?: 0)
            result = 31 * result + (interest?.hashCode() ?: 0)
            result = 31 * result + (additionalInfo?.hashCode() ?: 0)
            result = 31 * result + accountNumber.hashCode()
            result = 31 * result + branch.hashCode()
            result = 31 * result + (note?.hashCode() ?: 0)
            result = 31 * result + (reference?.hashCode() ?: 0)
            result = 31 * result + sourceSystem.hashCode()
            result = 31 * result + createdAt.hashCode()
            // Hashing `documents` hashes each LoanDocument and, through it, each wrapped fragment,
            // so the cost grows with the number of documents.
            result = 31 * result + (documents?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Appends each property after its own an_2.a result, in declaration order, and closes
            // with one more. A null property is appended as the text null, and nested objects
            // contribute their own toString, so the entire tree is printed.
            return an_2.a(43329) + __typename +
                    an_2.a(43330) + id +
                    an_2.a(43331) + loanNumber +
                    an_2.a(43332) + party +
                    an_2.a(43333) + productCode +
                    an_2.a(43334) + description +
                    an_2.a(43335) + balanceStatus +
                    an_2.a(43336) + tags +
                    an_2.a(43337) + statusCode +
                    an_2.a(43338) + eligibleRoles +
                    an_2.a(43339) + currency +
                    an_2.a(43340) + limit +
                    an_2.a(43341) + startDate +
                    an_2.a(43342) + endDate +
                    an_2.a(43343) + maturityDate +
                    an_2.a(43344) + rateType +
                    an_2.a(43345) + agent +
                    an_2.a(43346) + label +
                    an_2.a(43347) + collateral +
                    an_2.a(43348) + interest +
                    an_2.a(43349) + additionalInfo +
                    an_2.a(43350) + accountNumber +
                    an_2.a(43351) + branch +
                    an_2.a(43352) + note +
                    an_2.a(43353) + reference +
                    an_2.a(43354) + sourceSystem +
                    an_2.a(43355) + createdAt +
                    an_2.a(43356) + documents +
                    an_2.a(43357)
        }

        /**
         * Checks the same properties that hashCode folds, in the same order, so equal objects
         * always produce equal hashes. It returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            // The same-reference shortcut skips walking the whole nested tree.
            if (this === other) return true
            // A null `other` has a null javaClass and returns false here. Any other class,
            // including a subclass, is rejected too, and the cast below relies on that.
            if (javaClass != other?.javaClass) return false

            // This smart cast cannot fail because the class check above already passed, and it
            // lets the following lines read `other`'s properties.
            other as LoanDetails

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (loanNumber != other.loanNumber) return false
            // Delegates to Party.equals, which compares the typename and then the nested
            // PartyFragment.
            if (party != other.party) return false
            if (productCode != other.productCode) return false
            if (description != other.description) return false
            if (balanceStatus != other.balanceStatus) return false
            // List equality is element by element and depends on order, so the same tags in a
            // different order make two loans unequal.
            if (tags != other.tags) return false
            if (statusCode != other.statusCode) return false
            if (eligibleRoles != other.eligibleRoles) return false
            if (currency != other.currency) return false
            if (limit != other.limit) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (maturityDate != other.maturityDate) return false
            if (rateType != other.rateType) return false
            // Two null agents are equal, while a null agent and a non-null agent are not.
            if (agent != other.agent) return false
            if (label != other.label) return false
            if (collateral != other.collateral) return false
            if (interest != other.interest) return false
            if (additionalInfo != other.additionalInfo) return false
            if (accountNumber != other.accountNumber) return false
            if (branch != other.branch) return false
            if (note != other.note) return false
            if (reference != other.reference) return false
            if (sourceSystem != other.sourceSystem) return false
            if (createdAt != other.createdAt) return false
            // Compares the lists element-wise through LoanDocument.equals. A null list and an
            // empty list count as different.
            if (documents != other.documents) return false

            return true
        }
    }

    /**
     * Pairs a typename with a LoanDocumentFragment that holds ErrorFields. LoanDetails uses it
     * only inside its nullable `documents` list.
     */
    data class LoanDocument(
        val __typename: String,
        val fragments: LoanDocumentFragment
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = an_2.a(43379).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        /**
         * Holds a single ErrorFields value, so its equality and hash are exactly those of
         * `errorFields`.
         */
        data class LoanDocumentFragment(
            val errorFields: ErrorFields
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(44117), an_2.a(44118), emptyList())
                )
            }

            /**
             * Returns the ErrorFields hash unchanged, so this wrapper and its content hash alike.
             */
            override fun hashCode(): Int {
                return errorFields.hashCode()
            }

            /**
             * Wraps the ErrorFields text between two an_2.a results.
             */
            override fun toString(): String = an_2.a(44119) +
                    errorFields +
                    an_2.a(44120)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as LoanDocumentFragment

                if (errorFields != other.errorFields) return false

                return true
            }
        }

        /**
         * Uses the same 31-multiplier fold over two properties. For example, hashes 2 and 5 give
         * 31*2+5 = 67.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(43380) +
                __typename + an_2.a(43381) +
                fragments +
                an_2.a(43382)

        /**
         * Two documents are equal only when both the typename and the wrapped fragment match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LoanDocument

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }
    }

    /**
     * Wraps the party data of a loan. Unlike Agent, Collateral and AdditionalInfo, it is
     * non-nullable in LoanDetails, and its descriptor entry there carries false.
     */
    data class Party(
        val __typename: String,
        val fragments: PartyFragment
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = an_2.a(43361).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        /**
         * Holds an Amount under the name `amount`, and equality, hash and text all come from that
         * one value.
         */
        data class PartyFragment(
            val amount: Amount
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(31951), an_2.a(31952), emptyList())
                )
            }

            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String = an_2.a(31953) +
                    amount +
                    an_2.a(31954)

            /**
             * The javaClass check means a PartyFragment never equals a CollateralFragment, even
             * when both hold equal Amount values.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PartyFragment

                if (amount != other.amount) return false

                return true
            }
        }

        /**
         * Folds the typename hash with the fragment hash; a typename hash of 1 and a fragment hash
         * of 0 give 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(43362) +
                __typename + an_2.a(43363) +
                fragments +
                an_2.a(43364)

        /**
         * Two Party values are equal only when both the typename and the PartyFragment match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Party

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }
    }

    /**
     * Wraps collateral data. Its LoanDetails property is nullable and the matching descriptor flag
     * is true, so a null collateral is a valid state for callers to handle.
     */
    data class Collateral(
        val __typename: String,
        val fragments: CollateralFragment
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = an_2.a(43365).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        /**
         * Holds an Amount, just as PartyFragment does, but the class check in equals keeps the two
         * types apart.
         */
        data class CollateralFragment(
            val amount: Amount
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(19314), an_2.a(19315), emptyList())
                )
            }

            /**
             * Returns the Amount hash unchanged.
             */
            override fun hashCode(): Int {
                return amount.hashCode()
            }

            override fun toString(): String = an_2.a(19316) +
                    amount +
                    an_2.a(19317)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as CollateralFragment

                if (amount != other.amount) return false

                return true
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(43366) +
                __typename + an_2.a(43367) +
                fragments +
                an_2.a(43368)

        /**
         * Requires the same typename and an equal CollateralFragment.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Collateral

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }
    }

    /**
     * Wraps a LongValue through AgentFragment. The `agent` property of LoanDetails that holds it
     * is nullable.
     */
    data class Agent(
        val __typename: String,
        val fragments: AgentFragment
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = an_2.a(43396).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        /**
         * Holds a single LongValue, so its hash is `longValue.hashCode()` and its equality is that
         * of `longValue`.
         */
        data class AgentFragment(
            val longValue: LongValue
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(3717), an_2.a(3718), emptyList())
                )
            }

            override fun hashCode(): Int {
                return longValue.hashCode()
            }

            override fun toString(): String = an_2.a(3719) +
                    longValue +
                    an_2.a(3720)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as AgentFragment

                if (longValue != other.longValue) return false

                return true
            }
        }

        /**
         * Uses the same two-step fold; if both hashes were 1, the result would be 31*1+1 = 32.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(43397) +
                __typename + an_2.a(43398) +
                fragments +
                an_2.a(43399)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Agent

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }
    }

    /**
     * Wraps AdditionalInfoFields for the nullable `additionalInfo` property of LoanDetails.
     */
    data class AdditionalInfo(
        val __typename: String,
        val fragments: AdditionalInfoFragment
    ) {
        companion object {
            @JvmField
            val fields: Array<ResponseField> = an_2.a(43263).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        /**
         * Holds a single AdditionalInfoFields value, and all three overrides delegate to it.
         */
        data class AdditionalInfoFragment(
            val additionalInfoFields: AdditionalInfoFields
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(36258), an_2.a(36259), emptyList())
                )
            }

            override fun hashCode(): Int {
                return additionalInfoFields.hashCode()
            }

            override fun toString(): String = an_2.a(36260) +
                    additionalInfoFields +
                    an_2.a(36261)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as AdditionalInfoFragment

                if (additionalInfoFields != other.additionalInfoFields) return false

                return true
            }
        }

        /**
         * Uses the typename and then the fragment, in the same order that equals checks them.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(43264) +
                __typename + an_2.a(43265) +
                fragments +
                an_2.a(43266)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AdditionalInfo

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }
    }

    /**
     * Folds `__typename` with the loan hash, using 0 for a null loan. For example, if `__typename`
     * hashed to 4 and `loan` were null, the result would be 31*4+0 = 124.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (loan?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the typename and the full nested LoanDetails text, or the text null when there is no
     * loan.
     */
    override fun toString(): String = an_2.a(18076) +
            __typename + an_2.a(18077) +
            loan +
            an_2.a(18078)

    /**
     * Top-level equality requires the same typename and a deeply equal loan, where two null loans
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LoanFragment

        if (__typename != other.__typename) return false
        if (loan != other.loan) return false

        return true
    }
}

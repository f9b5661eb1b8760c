/*
 * Models a balance summary read from a response as seven top-level values, where owner and details
 * are nested types that each carry a name plus a fragments holder wrapping another fragment type.
 * Each level keeps its own FIELDS array in the same order as its properties. The toString at each
 * level embeds the toString of the level below, so printing a BalanceSummary prints the whole
 * tree.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import crypto.StringLookup

data class BalanceSummary(
    val accountNumber: String,
    val currencyCode: String,
    val status: BalanceStatus,
    val label: String,
    val description: String?,
    val owner: BalanceOwner,
    val details: BalanceDetails?
) {

    /**
     * A null description or details is concatenated as the text null, while owner and non-null
     * details expand through their own toString.
     */
    override fun toString(): String =
        StringLookup.lookup(14058) + accountNumber + StringLookup.lookup(14059) + currencyCode +
            StringLookup.lookup(14060) + status + StringLookup.lookup(14061) + label +
            StringLookup.lookup(14062) + description + StringLookup.lookup(14063) + owner +
            StringLookup.lookup(14064) + details + StringLookup.lookup(14065)

    companion object {
        // Entries follow constructor order. The status entry uses d, the owner and details entries
        // use h, and the rest use i. The boolean is true only at description and details, the two
        // nullable properties.
        val FIELDS = arrayOf(
            ResponseField.forString(StringLookup.lookup(14049), StringLookup.lookup(14049), null, false, null),
            ResponseField.forString(StringLookup.lookup(14050), StringLookup.lookup(14050), null, false, null),
            ResponseField.forEnum(StringLookup.lookup(14051), StringLookup.lookup(14051), null, false, null),
            ResponseField.forString(StringLookup.lookup(14052), StringLookup.lookup(14052), null, false, null),
            ResponseField.forString(StringLookup.lookup(14053), StringLookup.lookup(14053), null, true, null),
            ResponseField.forObject(StringLookup.lookup(14054), StringLookup.lookup(14055), null, false, null),
            ResponseField.forObject(StringLookup.lookup(14056), StringLookup.lookup(14056), null, true, null)
        )
    }

    /**
     * Carries the owner's name together with the fragment holder for its fields.
     */
    data class BalanceOwner(
        val ownerName: String,
        val fragments: BalanceOwnerFragments
    ) {
        override fun toString(): String =
            StringLookup.lookup(48960) + ownerName + StringLookup.lookup(48961) + fragments +
                StringLookup.lookup(48962)

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(48959), StringLookup.lookup(48959), null, false, null),
                ResponseField.forString(StringLookup.lookup(48959), StringLookup.lookup(48959), null, false, null)
            )
        }

        /**
         * Wraps a single DisplayBalanceFields value; its FIELDS holds one FRAGMENT-typed
         * descriptor rather than a scalar one.
         */
        data class BalanceOwnerFragments(
            val displayBalanceFields: DisplayBalanceFields
        ){
            override fun toString(): String =
                StringLookup.lookup(29552) + displayBalanceFields + StringLookup.lookup(29553)

            companion object {
                // Built with the full ResponseField constructor: the FRAGMENT type, two looked-up
                // names, an empty argument map, false, and an empty list.
                val FIELDS = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(29550),
                        StringLookup.lookup(29551),
                        emptyList()
                    )
                )
            }

        }
    }

    /**
     * Has the same shape as BalanceOwner, but its fragment holder wraps an
     * InvestmentProductSummary.
     */
    data class BalanceDetails(
        val detailName: String,
        val fragments: BalanceDetailsFragments
    ) {
        override fun toString(): String =
            StringLookup.lookup(48881) + detailName + StringLookup.lookup(48882) + fragments +
                StringLookup.lookup(48883)

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(48880), StringLookup.lookup(48880), null, false, null),
                ResponseField.forString(StringLookup.lookup(48880), StringLookup.lookup(48880), null, false, null)
            )
        }

        /**
         * Uses the same one-entry FRAGMENT descriptor layout as BalanceOwnerFragments, with its
         * own lookups.
         */
        data class BalanceDetailsFragments(

            val investmentProductDetails: InvestmentProductSummary
        ){
            override fun toString(): String =
                StringLookup.lookup(1364) + investmentProductDetails + StringLookup.lookup(1365)

            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(1362),
                        StringLookup.lookup(1363),
                        emptyList()
                    )
                )
            }
        }
    }

}

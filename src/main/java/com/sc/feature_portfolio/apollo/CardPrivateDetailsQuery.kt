/*
 * Models a GraphQL query for a card's private details, taking a required account type and four
 * optional inputs held in o7.h_2 wrappers. The inputs flow into the variables map and into
 * CardPrivateDetailsVariablesMarshaller. CardPrivateDetailsQueryMapper builds Data from a response
 * using the `$responseFields` tables declared here. Unlike the installments query, the top-level
 * result is required.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.AccountType
import eqwhbtf.an_2
import app.graphql.writers.CardPrivateDetail
import app.apollo.marshal.TransactionFragmentMarshaller
import okio.ByteString

class CardPrivateDetailsQuery(
    @JvmField val accountId: o7.h_2<String>,
    @JvmField val accountType: AccountType,
    @JvmField val startDate: o7.h_2<String>,
    @JvmField val endDate: o7.h_2<String>,
    @JvmField val status: o7.h_2<String>
) : o7.m_2<CardPrivateDetailsQuery.Data, CardPrivateDetailsQuery.Data, o7.k_2.b_2> {
    @Transient
    @JvmField
    val variables: o7.k_2.b_2 = object : o7.k_2.b_2() {
        // Optional inputs are only included when they were set.
        override fun c(): Map<String, Any?> {
            // For example, with only startDate set the map holds two entries, accountType and
            // startDate. accountType is stored as the enum itself, not its raw value.
            return mutableMapOf<String, Any?>().apply {
                if(accountId.b)
                    put(an_2.a(11505), accountId.a)
                put(an_2.a(11506), accountType)
                if(startDate.b)
                    put(an_2.a(11507), startDate.a)
                if(endDate.b)
                    put(an_2.a(11508), endDate.a)
                if(status.b)
                    put(an_2.a(11509), status.a)
            }
        }

        // Returns a fresh CardPrivateDetailsVariablesMarshaller bound to this query, which writes
        // the same inputs under the same presence checks.
        override fun b(): q7.e_2 = CardPrivateDetailsVariablesMarshaller(this@CardPrivateDetailsQuery)
    }

    override fun c(): String = an_2.a(38679)

    override fun a(): String = QUERY_DOCUMENT

    override fun name(): o7.l_2 = OPERATION_NAME

    /**
     * The output comes entirely from q7.g_2.a, which receives this query and the scalar adapters
     * before the two flags.
     */
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = q7.g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    /**
     * No conversion step: the parsed Data is returned as is, including null.
     */
    override fun e(data: Data?): Data? = data

    override fun d(): o7.k_2.b_2 = variables

    override fun f(): q7.j_2<Data> = CardPrivateDetailsQueryMapper()

    /**
     * Each optional input is printed through its own toString, whether or not it is set.
     */
    override fun toString(): String = an_2.a(38680) + accountId + an_2.a(38681) + accountType + an_2.a(38682) + startDate + an_2.a(38683) + endDate + an_2.a(38684) + status + an_2.a(38685)

    /**
     * Compares all five inputs with ==, so for the optional ones the result follows o7.h_2's own
     * equals.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other ->
            true
        other is CardPrivateDetailsQuery -> {
            accountId == other.accountId && accountType == other.accountType && startDate == other.startDate && endDate == other.endDate && status == other.status
        }
        else ->
            false
    }

    /**
     * Folds the five hashes in the same order as equals compares them, each step being 31 * result
     * + next. For hashes 1, 0, 0, 0, 0 the result is 31^4 = 923521.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    companion object {
        @JvmField
        val QUERY_DOCUMENT: String = q7.h_2.a(an_2.a(38676))

        @JvmField
        val OPERATION_NAME: o7.l_2 =
            object : o7.l_2 {
                override fun name(): String = an_2.a(2490)
            }
    }

    @Suppress("NAME_SHADOWING")
    data class Data(
        @JvmField
        val cardPrivateDetails: CardPrivateDetails
    ) : o7.k_2.a_2 {
        /**
         * cardPrivateDetails is non-null, so a TransactionFragmentMarshaller is always created and
         * written at field 0, never null.
         */
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: q7.p_2) {
                    writer.c(CardPrivateDetailsQuery.Data.`$responseFields`[0], cardPrivateDetails.let { cardPrivateDetails -> TransactionFragmentMarshaller(cardPrivateDetails) })
                }
            }
        }

        override fun toString(): String = an_2.a(2478) + cardPrivateDetails + an_2.a(2479)

        companion object {
            // One required (false) object field with five arguments, as many as the query inputs.
            // Each is a two-entry map whose second value repeats the outer key.
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.OBJECT, an_2.a(2476), an_2.a(2477), mapOf<String, Any>(
                    an_2.a(2471) to mapOf<String, Any>(an_2.a(2468) to an_2.a(2469), an_2.a(2470) to an_2.a(2471)),
                    an_2.a(2472) to mapOf<String, Any>(an_2.a(2468) to an_2.a(2469), an_2.a(2470) to an_2.a(2472)),
                    an_2.a(2473) to mapOf<String, Any>(an_2.a(2468) to an_2.a(2469), an_2.a(2470) to an_2.a(2473)),
                    an_2.a(2474) to mapOf<String, Any>(an_2.a(2468) to an_2.a(2469), an_2.a(2470) to an_2.a(2474)),
                    an_2.a(2475) to mapOf<String, Any>(an_2.a(2468) to an_2.a(2469), an_2.a(2470) to an_2.a(2475))
                ), false, emptyList())
            )
        }
    }

    /**
     * Holds the response's type name and the CardPrivateDetail fragment. Both are required, and
     * the mapper throws NullPointerException if either is missing.
     */
    data class CardPrivateDetails(
        @JvmField
        val __typename: String,
        @JvmField
        val fragments: Fragments
    ) {
        override fun toString(): String = an_2.a(2497) + __typename + an_2.a(2498) + fragments + an_2.a(2499)

        data class Fragments(
            @JvmField
            val fragment: CardPrivateDetail
        ) {
            override fun toString(): String = an_2.a(2171) + fragment + an_2.a(2172)

            companion object {
                @JvmField
                val `$responseFields`: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.FRAGMENT, an_2.a(2169), an_2.a(2170), emptyMap(), false, emptyList())
                )
            }
        }

        companion object {
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.b_2.i(an_2.a(2496), an_2.a(2496), false),
                ResponseField.b_2.i(an_2.a(2496), an_2.a(2496), false)
            )
        }
    }
}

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
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CardPrivateDetailsQuery(
    @JvmField val accountId: Input<String>,
    @JvmField val accountType: AccountType,
    @JvmField val startDate: Input<String>,
    @JvmField val endDate: Input<String>,
    @JvmField val status: Input<String>
) : Query<CardPrivateDetailsQuery.Data, CardPrivateDetailsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CardPrivateDetailsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CardPrivateDetailsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CardPrivateDetailsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CardPrivateDetailsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    @Transient
    @JvmField
    val variables: Operation.Variables = object : Operation.Variables() {
        // Optional inputs are only included when they were set.
        override fun valueMap(): Map<String, Any?> {
            // For example, with only startDate set the map holds two entries, accountType and
            // startDate. accountType is stored as the enum itself, not its raw value.
            return mutableMapOf<String, Any?>().apply {
                if(accountId.defined)
                    put(an_2.a(11505), accountId.value)
                put(an_2.a(11506), accountType)
                if(startDate.defined)
                    put(an_2.a(11507), startDate.value)
                if(endDate.defined)
                    put(an_2.a(11508), endDate.value)
                if(status.defined)
                    put(an_2.a(11509), status.value)
            }
        }

        // Returns a fresh CardPrivateDetailsVariablesMarshaller bound to this query, which writes
        // the same inputs under the same presence checks.
        override fun marshaller(): InputFieldMarshaller = CardPrivateDetailsVariablesMarshaller(this@CardPrivateDetailsQuery)
    }

    override fun operationId(): String = an_2.a(38679)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The output comes entirely from q7.g_2.a, which receives this query and the scalar adapters
     * before the two flags.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * No conversion step: the parsed Data is returned as is, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = CardPrivateDetailsQueryMapper()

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
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(38676))

        @JvmField
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = an_2.a(2490)
            }
    }

    @Suppress("NAME_SHADOWING")
    data class Data(
        @JvmField
        val cardPrivateDetails: CardPrivateDetails
    ) : Operation.Data {
        /**
         * cardPrivateDetails is non-null, so a TransactionFragmentMarshaller is always created and
         * written at field 0, never null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(CardPrivateDetailsQuery.Data.`$responseFields`[0], cardPrivateDetails.let { cardPrivateDetails -> TransactionFragmentMarshaller(cardPrivateDetails) })
                }
            }
        }

        override fun toString(): String = an_2.a(2478) + cardPrivateDetails + an_2.a(2479)

        companion object {
            // One required (false) object field with five arguments, as many as the query inputs.
            // Each is a two-entry map whose second value repeats the outer key.
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forObject(an_2.a(2476), an_2.a(2477), mapOf<String, Any>(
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
                    ResponseField.forFragment(an_2.a(2169), an_2.a(2170), emptyList())
                )
            }
        }

        companion object {
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(2496), an_2.a(2496), null, false, null),
                ResponseField.forString(an_2.a(2496), an_2.a(2496), null, false, null)
            )
        }
    }
}

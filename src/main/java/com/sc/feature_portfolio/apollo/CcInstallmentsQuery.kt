/*
 * Models a GraphQL query that takes a card id and an account number and yields an optional
 * installment detail. The query holds its inputs and exposes them through a variables object. A
 * new CcInstallmentsQueryMapper turns a response into Data. Data, CcInstallment and Fragments
 * mirror the nested response. Their static `$responseFields` tables are shared by the mapper and
 * the marshaller, so an index used on one side must match the other.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.InstallmentDetail
import eqwhbtf.an_2
import app.apollo.marshal.CcInstallmentMarshaller as InstallmentDetailMarshaller
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CcInstallmentsQuery(
    @JvmField val cardId: String,
    @JvmField val accountNumber: String
) : Query<CcInstallmentsQuery.Data, CcInstallmentsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CcInstallmentsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CcInstallmentsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CcInstallmentsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CcInstallmentsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    @Transient
    @JvmField
    val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call with both inputs always present, since neither is
        // optional.
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put(an_2.a(47795), cardId)
                put(an_2.a(47796), accountNumber)
            }
        }

        // Each call makes a new marshaller bound to this query, so it writes the same two inputs.
        override fun marshaller(): InputFieldMarshaller = CcInstallmentsVariablesMarshaller(this@CcInstallmentsQuery)
    }

    override fun operationId(): String = an_2.a(38665)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = CcInstallmentsQueryMapper()

    override fun toString(): String = an_2.a(38666) + cardId + an_2.a(38667) + accountNumber + an_2.a(38668)

    /**
     * Equality rests only on the two inputs, the same ones hashCode uses, so equal queries hash
     * alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other ->
            true
        other is CcInstallmentsQuery -> {
            cardId == other.cardId && accountNumber == other.accountNumber
        }
        else ->
            false
    }

    /**
     * Standard 31-multiplier combine: if cardId hashes to 1 and accountNumber to 2, the result is
     * 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + accountNumber.hashCode()
        return result
    }

    /**
     * Companion values are built once, on first use of the companion, and shared by every query
     * instance.
     */
    companion object {
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(38662))

        @JvmField
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = an_2.a(47978)
            }
    }

    @Suppress("NAME_SHADOWING")
    data class Data(
        @JvmField
        val ccInstallments: CcInstallment?
    ) : Operation.Data {
        /**
         * Field 0 receives a marshaller for the installment, or null when ccInstallments is null,
         * so an absent object is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(CcInstallmentsQuery.Data.`$responseFields`[0], ccInstallments?.let { ccInstallments -> InstallmentDetailMarshaller(ccInstallments) })
                }
            }
        }

        override fun toString(): String = an_2.a(47961) + ccInstallments + an_2.a(47962)

        companion object {
            // The single field is marked optional (true), which is why ccInstallments may be null.
            // Each of its two argument maps repeats its outer key as its second value.
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forObject(an_2.a(47959), an_2.a(47960), mapOf<String, Any>(
                    an_2.a(47957) to mapOf<String, Any>(an_2.a(47954) to an_2.a(47955), an_2.a(47956) to an_2.a(47957)),
                    an_2.a(47958) to mapOf<String, Any>(an_2.a(47954) to an_2.a(47955), an_2.a(47956) to an_2.a(47958))
                ), true, emptyList())
            )
        }
    }

    /**
     * Both members are non-null, and the mapper enforces this with !!, throwing
     * NullPointerException when either read yields null.
     */
    data class CcInstallment(
        @JvmField
        val __typename: String,
        @JvmField
        val fragments: Fragments
    ) {
        override fun toString(): String = an_2.a(48000) + __typename + an_2.a(48001) + fragments + an_2.a(48002)

        data class Fragments(
            @JvmField
            val installmentDetail: InstallmentDetail
        ) {
            override fun toString(): String = an_2.a(36924) + installmentDetail + an_2.a(36925)

            companion object {
                @JvmField
                val `$responseFields`: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(36922), an_2.a(36923), emptyList())
                )
            }
        }

        companion object {
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(47999), an_2.a(47999), null, false, null),
                ResponseField.forString(an_2.a(47999), an_2.a(47999), null, false, null)
            )
        }
    }
}

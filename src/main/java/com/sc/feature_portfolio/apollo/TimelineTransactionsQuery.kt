/*
 * Defines a paged Apollo GraphQL query that carries four inputs and turns a response into a tree
 * of immutable result classes. The client gets the variables from d(), serializes the request
 * through b(...), and gets a fresh DataMapper from f() to read the response. DataMapper reads the
 * single root field into Data, and Data's marshaller writes it back. Each result class keeps a
 * companion FIELDS array whose entries line up by position with its constructor properties, so the
 * two must change together. e() passes Data through unchanged because the response and result
 * types are the same.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.LongValue
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductType
import crypto.StringLookup
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The nullable-looking inputs after and filter are wrapped, and their b flag decides whether they
 * are sent at all; productType and pageSize are always sent.
 */
data class TimelineTransactionsQuery(
    val after: Input<String>,
    val productType: ProductType,
    val filter: Input<String>,
    val pageSize: Int
) : Query<TimelineTransactionsQuery.Data, TimelineTransactionsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<TimelineTransactionsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<TimelineTransactionsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<TimelineTransactionsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<TimelineTransactionsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    companion object {
        /**
         * q7.h_2.a is applied once when the companion initializes, so every instance returns the
         * same document string from a().
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.lookup(0x9584))



        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(0x540)
            }
        }
    }

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call; for example, with after unset and filter set, it holds
        // three entries: productType, filter and pageSize.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The labelled this reads the outer query's wrapper rather than anything on the
            // anonymous variables object.
            if (this@TimelineTransactionsQuery.after.defined) {
                result[StringLookup.lookup(0x578)] = after.value
            }
            // The map stores the ProductType enum itself, while the writer below sends
            // productType.rawValue.
            result[StringLookup.lookup(0x579)] = productType
            if (this@TimelineTransactionsQuery.filter.defined) {
                result[StringLookup.lookup(0x57a)] = filter.value
            }
            result[StringLookup.lookup(0x57b)] = pageSize
            return result
        }
        // Writes the same four inputs in the same order and under the same optional-input rules as
        // c(), so a new input must be added to both methods.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    if (this@TimelineTransactionsQuery.after.defined) {
                        // The cursor is written with the CustomType.ID scalar, so it goes through
                        // whatever adapter is registered for that type rather than as a plain
                        // string.
                        writer.writeCustom(StringLookup.lookup(0xb9a4), CustomType.ID, after.value)
                    }
                    writer.writeString(StringLookup.lookup(0xb9a5), productType.rawValue)
                    if (this@TimelineTransactionsQuery.filter.defined) {
                        writer.writeString(StringLookup.lookup(0xb9a6), filter.value)
                    }
                    // pageSize is written unconditionally, so an unchecked zero or negative value
                    // is passed through as given.
                    writer.writeInt(StringLookup.lookup(0xb9a7), pageSize)
                }
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    override fun operationId(): String {
        return StringLookup.lookup(0x9587)
    }
    /**
     * The call puts scalarTypeAdapters before the two flags, the reverse of this method's own
     * parameter order, so keep the mapping by name when editing.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Identity mapping: the query's raw and wrapped data types are both Data, so no conversion is
     * needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns a new stateless mapper on every call rather than a shared instance.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Holds the non-null root object; the response path has no nullable alternative.
     */
    data class Data(val timeline: Timeline) : Operation.Data {
        companion object {
            // The single field takes its arguments from the query variables
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(StringLookup.lookup(0x535), StringLookup.lookup(0x536), mapOf<String, Any>(StringLookup.lookup(0x531) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x531)), StringLookup.lookup(0x532) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x532)), StringLookup.lookup(0x533) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x533)), StringLookup.lookup(0x534) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x534))), false, emptyList())
            )
        }
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // FIELDS[0] is the only entry, so the marshaller writes exactly one object
                    // field and hands the Timeline to TransactionsMarshaller.
                    var field = FIELDS[0]
                    writer.writeObject(field, TransactionsMarshaller(timeline))
                }
            }
        }
    } // Data (Output)


    /**
     * Page container: only cursor may be null, and edges and nodes are required lists, matching
     * the flags in FIELDS below.
     */
    data class Timeline(val __typename: String, val edges: List<Edge>, val cursor: String?, val nodes: List<Node>) {
        companion object
        {
            // The trailing boolean in each entry is true exactly where the matching property is
            // nullable; for example, cursor is the third property, String?, and its entry is
            // marked true.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x624), StringLookup.lookup(0x624), null, false, null),
                ResponseField.forList(StringLookup.lookup(0x625), StringLookup.lookup(0x625), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x626), StringLookup.lookup(0x626), null, true, null),
                ResponseField.forList(StringLookup.lookup(0x627), StringLookup.lookup(0x627), null, false, null)
            )
        }
    } // Timeline (Output)


    /**
     * One timeline entry with 33 properties, read positionally from FIELDS; the required ones are
     * __typename, id, createdAt, amount, direction, node, pending and details.
     */
    data class Edge(val __typename: String, val id: String, val createdAt: String, val description: String?, val status: String?, val reference: String?, val merchantName: String?, val merchantCategory: String?, val merchantLogo: String?, val merchantUrl: String?, val channel: String?, val location: String?, val currency: String?, val currencySymbol: String?, val amountText: String?, val valueDate: String?, val bookingDate: String?, val category: String?, val subCategory: String?, val note: String?, val tag: String?, val iconUrl: String?, val sequence: Int?, val amount: String, val direction: String, val counterpartyName: String?, val counterpartyAccount: String?, val counterpartyBank: String?, val counterpartyIban: String?, val node: Node1, val asset: Asset?, val pending: Boolean, val details: Details) {
        companion object
        {
            // The 33 entries follow the constructor order; sequence (index 22) uses f, the three
            // nested objects use h, and pending uses a. From index 20 onward, the two name
            // arguments come from different lookup entries.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x5ca), StringLookup.lookup(0x5ca), null, false, null),
                ResponseField.forCustomType(StringLookup.lookup(0x5cb), StringLookup.lookup(0x5cb), null, false, CustomType.ID, null),
                ResponseField.forString(StringLookup.lookup(0x5cc), StringLookup.lookup(0x5cc), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x5cd), StringLookup.lookup(0x5cd), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5ce), StringLookup.lookup(0x5ce), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5cf), StringLookup.lookup(0x5cf), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d0), StringLookup.lookup(0x5d0), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d1), StringLookup.lookup(0x5d1), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d2), StringLookup.lookup(0x5d2), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d3), StringLookup.lookup(0x5d3), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d4), StringLookup.lookup(0x5d4), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d5), StringLookup.lookup(0x5d5), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d6), StringLookup.lookup(0x5d6), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d7), StringLookup.lookup(0x5d7), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d8), StringLookup.lookup(0x5d8), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5d9), StringLookup.lookup(0x5d9), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5da), StringLookup.lookup(0x5da), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5db), StringLookup.lookup(0x5db), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5dc), StringLookup.lookup(0x5dc), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5dd), StringLookup.lookup(0x5dd), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5de), StringLookup.lookup(0x5df), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5e0), StringLookup.lookup(0x5e1), null, true, null),
                ResponseField.forInt(StringLookup.lookup(0x5e2), StringLookup.lookup(0x5e3), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5e4), StringLookup.lookup(0x5e5), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x5e6), StringLookup.lookup(0x5e7), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x5e8), StringLookup.lookup(0x5e9), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5ea), StringLookup.lookup(0x5eb), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5ec), StringLookup.lookup(0x5ed), null, true, null),
                ResponseField.forString(StringLookup.lookup(0x5ee), StringLookup.lookup(0x5ef), null, true, null),
                ResponseField.forObject(StringLookup.lookup(0x5f0), StringLookup.lookup(0x5f1), null, false, null),
                ResponseField.forObject(StringLookup.lookup(0x5f2), StringLookup.lookup(0x5f3), null, true, null),
                ResponseField.forBoolean(StringLookup.lookup(0x5f4), StringLookup.lookup(0x5f5), null, false, null),
                ResponseField.forObject(StringLookup.lookup(0x5f6), StringLookup.lookup(0x5f7), null, false, null)
            )
        }
    } // Edge (Output)


    /**
     * All properties except logo are required, so a response missing any of them cannot fill this
     * class; the sixth FIELDS entry alone is marked true.
     */
    data class Node(val __typename: String, val label: String, val code: String, val iban: String, val bic: String, val logo: String?) {
        companion object
        {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x59c), StringLookup.lookup(0x59c), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x59d), StringLookup.lookup(0x59d), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x59e), StringLookup.lookup(0x59e), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x59f), StringLookup.lookup(0x59f), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x5a0), StringLookup.lookup(0x5a0), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x5a1), StringLookup.lookup(0x5a1), null, true, null)
            )
        }
    } // Node (Output)


    /**
     * Wraps the required node object of an Edge; its data lives in the Amount fragment rather than
     * in its own fields.
     */
    data class Node1(val __typename: String, val fragments: Fragments) {
        companion object
        {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x541), StringLookup.lookup(0x541), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x541), StringLookup.lookup(0x541), null, false, null)
            )
        }
        /**
         * Carries a single FRAGMENT entry with no arguments that is not optional, so an Amount
         * must always be present.
         */
        data class Fragments(val amount: Amount) {
            companion object
            {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(0x945f), StringLookup.lookup(0x9460), emptyList())
                )
            }
        } // Fragments (Output)


    } // Node1 (Output)


    /**
     * Same shape as Node1, but Edge declares asset nullable, so the whole object may be absent
     * even though its own fields are required.
     */
    data class Asset(val __typename: String, val fragments: Fragments) {
        companion object
        {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x519), StringLookup.lookup(0x519), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x519), StringLookup.lookup(0x519), null, false, null)
            )
        }
        /**
         * Amount fragment holder for Asset; it uses its own lookup keys, separate from
         * Node1.Fragments.
         */
        data class Fragments(val amount: Amount) {
            companion object
            {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(0x7260), StringLookup.lookup(0x7261), emptyList())
                )
            }
        } // Fragments (Output)


    } // Asset (Output)


    /**
     * Wraps the required details object of an Edge, exposing its content through a LongValue
     * fragment instead of an Amount.
     */
    data class Details(val __typename: String, val fragments: Fragments) {
        companion object
        {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(0x51d), StringLookup.lookup(0x51d), null, false, null),
                ResponseField.forString(StringLookup.lookup(0x51d), StringLookup.lookup(0x51d), null, false, null)
            )
        }
        /**
         * The property is named long, which Kotlin allows because long is not a keyword in the
         * language.
         */
        data class Fragments(val long: LongValue) {
            companion object
            {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(0x827b), StringLookup.lookup(0x827c), emptyList())
                )
            }
        } // Fragments (Output)


    } // Details (Output)


    /**
     * Entry point of the response parse, and the only reader shown; the nested classes are filled
     * by TimelineTransactionsReader.
     */
    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The !! makes a null root object throw a NullPointerException, so a response without
            // the timeline fails the parse instead of producing a Data.
            val timeline = reader.readObject(Data.FIELDS[0], TimelineReader)!!
            return Data(timeline)
        }
    } // DataMapper
}

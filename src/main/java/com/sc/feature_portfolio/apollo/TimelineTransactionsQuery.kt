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

/**
 * The nullable-looking inputs after and filter are wrapped, and their b flag decides whether they
 * are sent at all; productType and pageSize are always sent.
 */
data class TimelineTransactionsQuery(
    val after: o7.h_2<String>,
    val productType: ProductType,
    val filter: o7.h_2<String>,
    val pageSize: Int
) : o7.m_2<TimelineTransactionsQuery.Data, TimelineTransactionsQuery.Data, o7.k_2.b_2> {
    companion object {
        /**
         * q7.h_2.a is applied once when the companion initializes, so every instance returns the
         * same document string from a().
         */
        val QUERY_DOCUMENT: String = q7.h_2.a(StringLookup.lookup(0x9584))



        val OPERATION_NAME: o7.l_2 = object : o7.l_2 {
            override fun name(): String {
                return StringLookup.lookup(0x540)
            }
        }
    }

    @Transient
    val variables: o7.k_2.b_2 = object : o7.k_2.b_2() {
        // Builds a new map on each call; for example, with after unset and filter set, it holds
        // three entries: productType, filter and pageSize.
        override fun c(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The labelled this reads the outer query's wrapper rather than anything on the
            // anonymous variables object.
            if (this@TimelineTransactionsQuery.after.b) {
                result[StringLookup.lookup(0x578)] = after.a
            }
            // The map stores the ProductType enum itself, while the writer below sends
            // productType.rawValue.
            result[StringLookup.lookup(0x579)] = productType
            if (this@TimelineTransactionsQuery.filter.b) {
                result[StringLookup.lookup(0x57a)] = filter.a
            }
            result[StringLookup.lookup(0x57b)] = pageSize
            return result
        }
        // Writes the same four inputs in the same order and under the same optional-input rules as
        // c(), so a new input must be added to both methods.
        override fun b(): q7.e_2 {
            return object : q7.e_2 {
                override fun a(writer: q7.f_2) {
                    if (this@TimelineTransactionsQuery.after.b) {
                        // The cursor is written with the CustomType.ID scalar, so it goes through
                        // whatever adapter is registered for that type rather than as a plain
                        // string.
                        writer.f(StringLookup.lookup(0xb9a4), CustomType.ID, after.a)
                    }
                    writer.h(StringLookup.lookup(0xb9a5), productType.rawValue)
                    if (this@TimelineTransactionsQuery.filter.b) {
                        writer.h(StringLookup.lookup(0xb9a6), filter.a)
                    }
                    // pageSize is written unconditionally, so an unchecked zero or negative value
                    // is passed through as given.
                    writer.g(StringLookup.lookup(0xb9a7), pageSize)
                }
            }
        }
    }

    override fun d(): o7.k_2.b_2 {
        return variables
    }

    override fun name(): o7.l_2 {
        return OPERATION_NAME
    }
    override fun a(): String {
        return QUERY_DOCUMENT
    }
    override fun c(): String {
        return StringLookup.lookup(0x9587)
    }
    /**
     * The call puts scalarTypeAdapters before the two flags, the reverse of this method's own
     * parameter order, so keep the mapping by name when editing.
     */
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return q7.g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
    }

    /**
     * Identity mapping: the query's raw and wrapped data types are both Data, so no conversion is
     * needed.
     */
    override fun e(data: Data?): Data? {
        return data
    }

    /**
     * Returns a new stateless mapper on every call rather than a shared instance.
     */
    override fun f(): q7.j_2<Data> {
        return DataMapper()
    }

    /**
     * Holds the non-null root object; the response path has no nullable alternative.
     */
    data class Data(val timeline: Timeline) : o7.k_2.a_2 {
        companion object {
            // The single field takes its arguments from the query variables
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.OBJECT, StringLookup.lookup(0x535), StringLookup.lookup(0x536), mapOf<String, Any>(StringLookup.lookup(0x531) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x531)), StringLookup.lookup(0x532) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x532)), StringLookup.lookup(0x533) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x533)), StringLookup.lookup(0x534) to mapOf<String, Any>(StringLookup.lookup(0x52e) to StringLookup.lookup(0x52f), StringLookup.lookup(0x530) to StringLookup.lookup(0x534))), false, emptyList())
            )
        }
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: q7.p_2) {
                    // FIELDS[0] is the only entry, so the marshaller writes exactly one object
                    // field and hands the Timeline to TransactionsMarshaller.
                    var field = FIELDS[0]
                    writer.c(field, TransactionsMarshaller(timeline))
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
                ResponseField.b_2.i(StringLookup.lookup(0x624), StringLookup.lookup(0x624), false),
                ResponseField.b_2.g(StringLookup.lookup(0x625), StringLookup.lookup(0x625), null, false),
                ResponseField.b_2.i(StringLookup.lookup(0x626), StringLookup.lookup(0x626), true),
                ResponseField.b_2.g(StringLookup.lookup(0x627), StringLookup.lookup(0x627), null, false)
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
                ResponseField.b_2.i(StringLookup.lookup(0x5ca), StringLookup.lookup(0x5ca), false),
                ResponseField.b_2.b(CustomType.ID, StringLookup.lookup(0x5cb), StringLookup.lookup(0x5cb), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5cc), StringLookup.lookup(0x5cc), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5cd), StringLookup.lookup(0x5cd), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5ce), StringLookup.lookup(0x5ce), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5cf), StringLookup.lookup(0x5cf), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d0), StringLookup.lookup(0x5d0), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d1), StringLookup.lookup(0x5d1), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d2), StringLookup.lookup(0x5d2), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d3), StringLookup.lookup(0x5d3), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d4), StringLookup.lookup(0x5d4), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d5), StringLookup.lookup(0x5d5), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d6), StringLookup.lookup(0x5d6), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d7), StringLookup.lookup(0x5d7), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d8), StringLookup.lookup(0x5d8), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5d9), StringLookup.lookup(0x5d9), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5da), StringLookup.lookup(0x5da), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5db), StringLookup.lookup(0x5db), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5dc), StringLookup.lookup(0x5dc), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5dd), StringLookup.lookup(0x5dd), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5de), StringLookup.lookup(0x5df), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5e0), StringLookup.lookup(0x5e1), true),
                ResponseField.b_2.f(StringLookup.lookup(0x5e2), StringLookup.lookup(0x5e3), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5e4), StringLookup.lookup(0x5e5), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5e6), StringLookup.lookup(0x5e7), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5e8), StringLookup.lookup(0x5e9), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5ea), StringLookup.lookup(0x5eb), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5ec), StringLookup.lookup(0x5ed), true),
                ResponseField.b_2.i(StringLookup.lookup(0x5ee), StringLookup.lookup(0x5ef), true),
                ResponseField.b_2.h(StringLookup.lookup(0x5f0), StringLookup.lookup(0x5f1), false),
                ResponseField.b_2.h(StringLookup.lookup(0x5f2), StringLookup.lookup(0x5f3), true),
                ResponseField.b_2.a(StringLookup.lookup(0x5f4), StringLookup.lookup(0x5f5), false),
                ResponseField.b_2.h(StringLookup.lookup(0x5f6), StringLookup.lookup(0x5f7), false)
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
                ResponseField.b_2.i(StringLookup.lookup(0x59c), StringLookup.lookup(0x59c), false),
                ResponseField.b_2.i(StringLookup.lookup(0x59d), StringLookup.lookup(0x59d), false),
                ResponseField.b_2.i(StringLookup.lookup(0x59e), StringLookup.lookup(0x59e), false),
                ResponseField.b_2.i(StringLookup.lookup(0x59f), StringLookup.lookup(0x59f), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5a0), StringLookup.lookup(0x5a0), false),
                ResponseField.b_2.i(StringLookup.lookup(0x5a1), StringLookup.lookup(0x5a1), true)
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
                ResponseField.b_2.i(StringLookup.lookup(0x541), StringLookup.lookup(0x541), false),
                ResponseField.b_2.i(StringLookup.lookup(0x541), StringLookup.lookup(0x541), false)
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
                    ResponseField(ResponseField.Type.FRAGMENT, StringLookup.lookup(0x945f), StringLookup.lookup(0x9460), emptyMap(), false, emptyList())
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
                ResponseField.b_2.i(StringLookup.lookup(0x519), StringLookup.lookup(0x519), false),
                ResponseField.b_2.i(StringLookup.lookup(0x519), StringLookup.lookup(0x519), false)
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
                    ResponseField(ResponseField.Type.FRAGMENT, StringLookup.lookup(0x7260), StringLookup.lookup(0x7261), emptyMap(), false, emptyList())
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
                ResponseField.b_2.i(StringLookup.lookup(0x51d), StringLookup.lookup(0x51d), false),
                ResponseField.b_2.i(StringLookup.lookup(0x51d), StringLookup.lookup(0x51d), false)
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
                    ResponseField(ResponseField.Type.FRAGMENT, StringLookup.lookup(0x827b), StringLookup.lookup(0x827c), emptyMap(), false, emptyList())
                )
            }
        } // Fragments (Output)


    } // Details (Output)


    /**
     * Entry point of the response parse, and the only reader shown; the nested classes are filled
     * by TimelineTransactionsReader.
     */
    class DataMapper : q7.j_2<Data> {
        override fun a(reader: q7.l_2): Data {
            // The !! makes a null root object throw a NullPointerException, so a response without
            // the timeline fails the parse instead of producing a Data.
            val timeline = reader.d(Data.FIELDS[0], TimelineTransactionsReader)!!
            return Data(timeline)
        }
    } // DataMapper
}

/*
 * Describes one GraphQL query for transaction insights by category and turns its response into
 * typed Kotlin objects. A query instance holds the input object and an optional category id. The
 * variables object reads both when it builds the variable map or writes them through
 * VariablesMarshaller, and the body-building method hands the whole query plus the scalar adapters
 * to a shared helper. On the way back, ResponseParser reads the single root object described by
 * Data.FIELDS into a Data, and each nested class carries a FIELDS array listing response names,
 * field names and nullability for its level.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.InsightTransactionInput
import crypto.StringLookup
import java.io.IOException
import okio.ByteString

/**
 * Equality and hashing use only input and categoryId, because a data class compares just its
 * constructor properties; the variables object below plays no part.
 */
data class TransactionInsightsQuery(val input:InsightTransactionInput, val categoryId:o7.h_2<String>): o7.m_2<TransactionInsightsQuery.Data, TransactionInsightsQuery.Data, o7.k_2.b_2> {

    /**
     * The lookup runs on every call; nothing is stored on the instance.
     */
    override fun c(): String = StringLookup.lookup(29392)


    /**
     * Every instance returns the same document, built once when the companion object is
     * initialized.
     */
    override fun a(): String = QUERY_DOCUMENT


    override fun name(): o7.l_2 = OPERATION_NAME


    /**
     * Forwards to the shared helper with this query, the adapters second, then the flags in the
     * order autoPersist and withQueryDocument; any IOException from it propagates.
     */
    @Throws(IOException::class)
    override fun b(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return q7.g_2.a(this, scalarTypeAdapters, autoPersist, withQueryDocument)
    }


    /**
     * Parsed data passes through unchanged, so the wrapped result type is the parsed type.
     */
    override fun e(data: Data?): Data? = data


    /**
     * A new parser is made per call; it holds no state, so sharing or recreating it is harmless.
     */
    override fun f(): q7.j_2<Data> = ResponseParser()

    @Transient
    private val variables: o7.k_2.b_2 = object : o7.k_2.b_2() {
        override fun c(): MutableMap<String, Any?>{
            // A fresh mutable map is built on each call, so a caller that changes it does not
            // affect the query or later calls.
            val result = mutableMapOf<String, Any?>()
            // The input entry is written unconditionally; with categoryId unset the map has
            // exactly one entry.
            result[StringLookup.lookup(46768)] = this@TransactionInsightsQuery.input
            // the optional category id is only sent when it was set
            if (this@TransactionInsightsQuery.categoryId.b) {
                // This second entry takes categoryId.a as it stands, giving a two-entry map.
                result[StringLookup.lookup(46769)] = this@TransactionInsightsQuery.categoryId.a
            }
            return result
        }

        // Each call returns a new marshaller bound to the enclosing query, which it reads when
        // writing.
        override fun b(): q7.e_2 = VariablesMarshaller(this@TransactionInsightsQuery)

    }

    override fun d(): o7.k_2.b_2 = variables

    /**
     * One edge of the result list; both FIELDS entries, cursor and node, are non-nullable.
     */
    data class TransactionEdge(val cursor: String, val node: Transaction2) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(40114), StringLookup.lookup(40114), false),
                ResponseField.b_2.h(StringLookup.lookup(40115), StringLookup.lookup(40115), false)
            )
        }
    }

    /**
     * FIELDS order is typename, edges list, then category, and all three are non-nullable.
     */
    data class TransactionsByCategory(val typename: String, val edges: List<TransactionEdge>,
                                      val category: TransactionCategory) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(46779), StringLookup.lookup(46779), false),
                ResponseField.b_2.g(StringLookup.lookup(46780), StringLookup.lookup(46780), null, false),
                ResponseField.b_2.h(StringLookup.lookup(46781), StringLookup.lookup(46781), false)
            )
        }
    }

    data class MerchantNode(val typename: String, val fragments: MerchantFragments) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(40109), StringLookup.lookup(40109), false),
                ResponseField.b_2.i(StringLookup.lookup(40109), StringLookup.lookup(40109), false)
            )
        }
        /**
         * Carries the fragment data for a merchant node.
         */
        data class MerchantFragments(val fragment:Amount) {
            companion object {


                /**
                 * A single FRAGMENT entry with no arguments or conditions, not optional; its
                 * response name and field name come from two different lookups.
                 */
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField(
                        ResponseField.Type.FRAGMENT,
                        StringLookup.lookup(38499),
                        StringLookup.lookup(38500), emptyMap(), false, emptyList()
                    )
                )
            }

        }

    }
    /**
     * Root of the parsed response, holding only the transactionsByCategory object and able to
     * write itself back through marshaller().
     */
    data class Data(val transactionsByCategory: TransactionInsightsQuery.TransactionsByCategory) :
        o7.k_2.a_2 {
        companion object {
            /**
             * One OBJECT field, not optional, with no conditions; its argument map has two
             * entries, and in each the inner map's second value repeats the outer key.
             */
            val FIELDS =
                arrayOf(
                    ResponseField(
                        ResponseField.Type.OBJECT,
                        StringLookup.lookup(40035),
                        StringLookup.lookup(40036),
                        mapOf(
                            StringLookup.lookup(40033) to mapOf(StringLookup.lookup(40030) to StringLookup.lookup(40031), StringLookup.lookup(40032) to StringLookup.lookup(40033)),
                            StringLookup.lookup(40034) to mapOf(StringLookup.lookup(40030) to StringLookup.lookup(40031), StringLookup.lookup(40032) to StringLookup.lookup(40034))
                        ), false, emptyList()

                    )
                )
        }

        /**
         * A new marshaller object is created per call; it writes the root field at FIELDS[0] and
         * delegates the nested object to TransactionsByCategoryMarshaller.
         */
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: q7.p_2) {
                writer.c(FIELDS[0], TransactionsByCategoryMarshaller(this@Data.transactionsByCategory))
            }
        }

    }

    /**
     * The first eight FIELDS entries are required except the seventh, which matches the nullable
     * merchant; entries nine to twenty-six are optional, matching the nullable strings that follow
     * status.
     */
    data class Transaction2(val id: String, val accountId: String, val date: String, val description: String, val merchantName: String, val category: NodeWithFragment, val merchant: MerchantNode?, val status: String, val memo: String?, val notes: String?, val reference: String?, val payee: String?, val checkNumber: String?, val currencyCode: String?, val originalAmount: String?, val runningBalance: String?, val tag: String?, val location: String?, val latitude: String?, val longitude: String?, val importSource: String?, val externalId: String?, val createdAt: String?, val updatedAt: String?, val deletedAt: String?, val ownerName: String?) {
        companion object {
            /**
             * The last six entries take response name and field name from different lookups, so
             * the key read from the response differs from the schema field name.
             */
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(40281), StringLookup.lookup(40281), false),
                ResponseField.b_2.b(CustomType.ID, StringLookup.lookup(40282), StringLookup.lookup(40282), false),
                ResponseField.b_2.i(StringLookup.lookup(40283), StringLookup.lookup(40283), false),
                ResponseField.b_2.i(StringLookup.lookup(40284), StringLookup.lookup(40284), false),
                ResponseField.b_2.i(StringLookup.lookup(40285), StringLookup.lookup(40285), false),
                ResponseField.b_2.h(StringLookup.lookup(40286), StringLookup.lookup(40286), false),
                ResponseField.b_2.h(StringLookup.lookup(40287), StringLookup.lookup(40287), true),
                ResponseField.b_2.i(StringLookup.lookup(40288), StringLookup.lookup(40288), false),
                ResponseField.b_2.i(StringLookup.lookup(40289), StringLookup.lookup(40289), true),
                ResponseField.b_2.i(StringLookup.lookup(40290), StringLookup.lookup(40290), true),
                ResponseField.b_2.i(StringLookup.lookup(40291), StringLookup.lookup(40291), true),
                ResponseField.b_2.i(StringLookup.lookup(40292), StringLookup.lookup(40292), true),
                ResponseField.b_2.i(StringLookup.lookup(40293), StringLookup.lookup(40293), true),
                ResponseField.b_2.i(StringLookup.lookup(40294), StringLookup.lookup(40294), true),
                ResponseField.b_2.i(StringLookup.lookup(40295), StringLookup.lookup(40295), true),
                ResponseField.b_2.i(StringLookup.lookup(40296), StringLookup.lookup(40296), true),
                ResponseField.b_2.i(StringLookup.lookup(40297), StringLookup.lookup(40297), true),
                ResponseField.b_2.i(StringLookup.lookup(40298), StringLookup.lookup(40298), true),
                ResponseField.b_2.i(StringLookup.lookup(40299), StringLookup.lookup(40299), true),
                ResponseField.b_2.i(StringLookup.lookup(40300), StringLookup.lookup(40300), true),
                ResponseField.b_2.i(StringLookup.lookup(40301), StringLookup.lookup(40302), true),
                ResponseField.b_2.i(StringLookup.lookup(40303), StringLookup.lookup(40304), true),
                ResponseField.b_2.i(StringLookup.lookup(40305), StringLookup.lookup(40306), true),
                ResponseField.b_2.i(StringLookup.lookup(40307), StringLookup.lookup(40308), true),
                ResponseField.b_2.i(
                    StringLookup.lookup(40309),
                    StringLookup.lookup(40310),
                    true
                ),
                ResponseField.b_2.i(StringLookup.lookup(40311), StringLookup.lookup(40312), true)
            )
        }
    }

    /**
     * Category node of a transaction, given as a typename plus fragment data; Transaction2
     * declares it required.
     */
    data class NodeWithFragment(val typename: String, val fragments: NodeFragments) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(40061), StringLookup.lookup(40061), false),
                ResponseField.b_2.i(StringLookup.lookup(40061), StringLookup.lookup(40061), false)
            )
        }
        data class NodeFragments(val fragment:Amount) {
            companion object {


                /**
                 * Same FRAGMENT shape as the merchant one: not optional and without arguments or
                 * conditions, built from its own pair of lookups.
                 */
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField(
                        ResponseField.Type.FRAGMENT,
                        StringLookup.lookup(33794),
                        StringLookup.lookup(33795), emptyMap(), false, emptyList()
                    )
                )
            }

        }
    }

    /**
     * Category summary; only the last of its three FIELDS entries is nullable, just as name is the
     * only nullable property.
     */
    data class TransactionCategory(val id: String, val isSystem: Boolean, val name: String?) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(40090), StringLookup.lookup(40090), false),
                ResponseField.b_2.a(StringLookup.lookup(40091), StringLookup.lookup(40091), false),
                ResponseField.b_2.b(CustomType.ID, StringLookup.lookup(40092), StringLookup.lookup(40092), true)
            )
        }
    }
    class ResponseParser : q7.j_2<Data> {
        override fun a(reader: q7.l_2): Data {
            // The reader call is typed to allow null even though the field is declared
            // non-optional.
            val field = reader.d<TransactionInsightsQuery.TransactionsByCategory>(Data.FIELDS[0],
                TransactionsByCategoryReader
            )
            // The !! turns a missing root object into a NullPointerException, so such a response
            // fails to parse rather than producing Data.
            return Data(field!!)
        }
    }

    /**
     * Keeps only a reference to the query, so the values are read at the moment a() runs.
     */
    class VariablesMarshaller(private val query: TransactionInsightsQuery) : q7.e_2 {
        @Throws(IOException::class)
        override fun a(writer: q7.f_2) {
            // The input is always written first, through its own marshaller, before the optional
            // id.
            writer.e(StringLookup.lookup(3965), this.query.input.marshaller())

            // When unset, nothing is written for the id, not even a null; when set, it is written
            // as an ID scalar.
            if (this.query.categoryId.b) {
                writer.f(
                    StringLookup.lookup(3966), CustomType.ID,
                    this.query.categoryId.a
                )
            }
        }

    }

    companion object {
        /**
         * Built once for the class and shared by every query instance.
         */
        val QUERY_DOCUMENT = q7.h_2.a(StringLookup.lookup(29390))

        /**
         * One shared object whose name() runs the lookup on each call.
         */
        val OPERATION_NAME = object: o7.l_2 {
            override fun name()= StringLookup.lookup(40084)
        }
    }
}

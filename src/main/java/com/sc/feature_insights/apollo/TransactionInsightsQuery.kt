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
 * Equality and hashing use only input and categoryId, because a data class compares just its
 * constructor properties; the variables object below plays no part.
 */
data class TransactionInsightsQuery(val input:InsightTransactionInput, val categoryId:Input<String>): Query<TransactionInsightsQuery.Data, TransactionInsightsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<TransactionInsightsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<TransactionInsightsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<TransactionInsightsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<TransactionInsightsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    /**
     * The lookup runs on every call; nothing is stored on the instance.
     */
    override fun operationId(): String = StringLookup.lookup(29392)


    /**
     * Every instance returns the same document, built once when the companion object is
     * initialized.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT


    override fun name(): OperationName = OPERATION_NAME


    /**
     * Forwards to the shared helper with this query, the adapters second, then the flags in the
     * order autoPersist and withQueryDocument; any IOException from it propagates.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }


    /**
     * Parsed data passes through unchanged, so the wrapped result type is the parsed type.
     */
    override fun wrapData(data: Data?): Data? = data


    /**
     * A new parser is made per call; it holds no state, so sharing or recreating it is harmless.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): MutableMap<String, Any?>{
            // A fresh mutable map is built on each call, so a caller that changes it does not
            // affect the query or later calls.
            val result = mutableMapOf<String, Any?>()
            // The input entry is written unconditionally; with categoryId unset the map has
            // exactly one entry.
            result[StringLookup.lookup(46768)] = this@TransactionInsightsQuery.input
            // the optional category id is only sent when it was set
            if (this@TransactionInsightsQuery.categoryId.defined) {
                // This second entry takes categoryId.a as it stands, giving a two-entry map.
                result[StringLookup.lookup(46769)] = this@TransactionInsightsQuery.categoryId.value
            }
            return result
        }

        // Each call returns a new marshaller bound to the enclosing query, which it reads when
        // writing.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@TransactionInsightsQuery)

    }

    override fun variables(): Operation.Variables = variables

    /**
     * One edge of the result list; both FIELDS entries, cursor and node, are non-nullable.
     */
    data class TransactionEdge(val cursor: String, val node: Transaction2) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(40114), StringLookup.lookup(40114), null, false, null),
                ResponseField.forObject(StringLookup.lookup(40115), StringLookup.lookup(40115), null, false, null)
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
                ResponseField.forString(StringLookup.lookup(46779), StringLookup.lookup(46779), null, false, null),
                ResponseField.forList(StringLookup.lookup(46780), StringLookup.lookup(46780), null, false, null),
                ResponseField.forObject(StringLookup.lookup(46781), StringLookup.lookup(46781), null, false, null)
            )
        }
    }

    data class MerchantNode(val typename: String, val fragments: MerchantFragments) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(40109), StringLookup.lookup(40109), null, false, null),
                ResponseField.forString(StringLookup.lookup(40109), StringLookup.lookup(40109), null, false, null)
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
                    ResponseField.forFragment(
                        StringLookup.lookup(38499),
                        StringLookup.lookup(38500), emptyList()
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
        Operation.Data {
        companion object {
            /**
             * One OBJECT field, not optional, with no conditions; its argument map has two
             * entries, and in each the inner map's second value repeats the outer key.
             */
            val FIELDS =
                arrayOf(
                    ResponseField.forObject(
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
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], TransactionsByCategoryMarshaller(this@Data.transactionsByCategory))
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
                ResponseField.forString(StringLookup.lookup(40281), StringLookup.lookup(40281), null, false, null),
                ResponseField.forCustomType(StringLookup.lookup(40282), StringLookup.lookup(40282), null, false, CustomType.ID, null),
                ResponseField.forString(StringLookup.lookup(40283), StringLookup.lookup(40283), null, false, null),
                ResponseField.forString(StringLookup.lookup(40284), StringLookup.lookup(40284), null, false, null),
                ResponseField.forString(StringLookup.lookup(40285), StringLookup.lookup(40285), null, false, null),
                ResponseField.forObject(StringLookup.lookup(40286), StringLookup.lookup(40286), null, false, null),
                ResponseField.forObject(StringLookup.lookup(40287), StringLookup.lookup(40287), null, true, null),
                ResponseField.forString(StringLookup.lookup(40288), StringLookup.lookup(40288), null, false, null),
                ResponseField.forString(StringLookup.lookup(40289), StringLookup.lookup(40289), null, true, null),
                ResponseField.forString(StringLookup.lookup(40290), StringLookup.lookup(40290), null, true, null),
                ResponseField.forString(StringLookup.lookup(40291), StringLookup.lookup(40291), null, true, null),
                ResponseField.forString(StringLookup.lookup(40292), StringLookup.lookup(40292), null, true, null),
                ResponseField.forString(StringLookup.lookup(40293), StringLookup.lookup(40293), null, true, null),
                ResponseField.forString(StringLookup.lookup(40294), StringLookup.lookup(40294), null, true, null),
                ResponseField.forString(StringLookup.lookup(40295), StringLookup.lookup(40295), null, true, null),
                ResponseField.forString(StringLookup.lookup(40296), StringLookup.lookup(40296), null, true, null),
                ResponseField.forString(StringLookup.lookup(40297), StringLookup.lookup(40297), null, true, null),
                ResponseField.forString(StringLookup.lookup(40298), StringLookup.lookup(40298), null, true, null),
                ResponseField.forString(StringLookup.lookup(40299), StringLookup.lookup(40299), null, true, null),
                ResponseField.forString(StringLookup.lookup(40300), StringLookup.lookup(40300), null, true, null),
                ResponseField.forString(StringLookup.lookup(40301), StringLookup.lookup(40302), null, true, null),
                ResponseField.forString(StringLookup.lookup(40303), StringLookup.lookup(40304), null, true, null),
                ResponseField.forString(StringLookup.lookup(40305), StringLookup.lookup(40306), null, true, null),
                ResponseField.forString(StringLookup.lookup(40307), StringLookup.lookup(40308), null, true, null),
                ResponseField.forString(StringLookup.lookup(40309), StringLookup.lookup(40310), null, true, null),
                ResponseField.forString(StringLookup.lookup(40311), StringLookup.lookup(40312), null, true, null)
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
                ResponseField.forString(StringLookup.lookup(40061), StringLookup.lookup(40061), null, false, null),
                ResponseField.forString(StringLookup.lookup(40061), StringLookup.lookup(40061), null, false, null)
            )
        }
        data class NodeFragments(val fragment:Amount) {
            companion object {


                /**
                 * Same FRAGMENT shape as the merchant one: not optional and without arguments or
                 * conditions, built from its own pair of lookups.
                 */
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment(
                        StringLookup.lookup(33794),
                        StringLookup.lookup(33795), emptyList()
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
                ResponseField.forString(StringLookup.lookup(40090), StringLookup.lookup(40090), null, false, null),
                ResponseField.forBoolean(StringLookup.lookup(40091), StringLookup.lookup(40091), null, false, null),
                ResponseField.forCustomType(StringLookup.lookup(40092), StringLookup.lookup(40092), null, true, CustomType.ID, null)
            )
        }
    }
    class ResponseParser : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The reader call is typed to allow null even though the field is declared
            // non-optional.
            val field = reader.readObject<TransactionInsightsQuery.TransactionsByCategory>(Data.FIELDS[0],
                DataTransactionsByCategoryReader
            )
            // The !! turns a missing root object into a NullPointerException, so such a response
            // fails to parse rather than producing Data.
            return Data(field!!)
        }
    }

    /**
     * Keeps only a reference to the query, so the values are read at the moment a() runs.
     */
    class VariablesMarshaller(private val query: TransactionInsightsQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // The input is always written first, through its own marshaller, before the optional
            // id.
            writer.writeObject(StringLookup.lookup(3965), this.query.input.marshaller())

            // When unset, nothing is written for the id, not even a null; when set, it is written
            // as an ID scalar.
            if (this.query.categoryId.defined) {
                writer.writeCustom(
                    StringLookup.lookup(3966), CustomType.ID,
                    this.query.categoryId.value
                )
            }
        }

    }

    companion object {
        /**
         * Built once for the class and shared by every query instance.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(StringLookup.lookup(29390))

        /**
         * One shared object whose name() runs the lookup on each call.
         */
        val OPERATION_NAME = object: OperationName {
            override fun name()= StringLookup.lookup(40084)
        }
    }
}

/*
 * Describes one GraphQL operation that fetches invest power details for an InvestAccountInput and
 * maps the response into nested data classes. Each response class keeps a companion fields array
 * that reading and writing both index by position. Data.fields[0] is read by ResponseMapper and
 * written by Data.marshaller, and BriviLorDetails.fields is walked from index 0 to 5 by
 * BriviLorDetailsMarshaller. Because of this, the order of each array must match the code that
 * indexes it. The account, holding, transaction and owner wrappers each carry a typename plus one
 * holder whose only field has the Apollo type FRAGMENT. The variables object exposes input twice:
 * once as a marshalled writer and once as a name-to-value map.
 */
package com.sc.feature_invest.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.sc.core_network.apollo.fragment.MoneyAmount
import com.sc.core_network.apollo.type.InvestAccountInput
import crypto.StringLookup
import app.graphql.writers.CurrencyDetailsFragment
import app.graphql.writers.OverDraftAccountFragment
import okio.ByteString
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
 * A query's identity rests only on input, so two instances built from equal inputs compare equal
 * and share a hash code.
 */
data class GetBriviLorDetailsQuery(val input: InvestAccountInput) :
    Query<GetBriviLorDetailsQuery.Data, GetBriviLorDetailsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetBriviLorDetailsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetBriviLorDetailsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetBriviLorDetailsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetBriviLorDetailsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the companion value, which is computed once, so every instance gives the same id.
     */
    override fun queryDocument(): String = operationId

    override fun name(): OperationName = operationName

    /**
     * Looked up from StringLookup on every call, rather than stored once in the companion like
     * operationId.
     */
    override fun operationId(): String = StringLookup.get(20812)

    override fun variables(): Operation.Variables = variables

    /**
     * Delegates to q7.g_2.a, passing this query and the adapters ahead of the two flags, which
     * keep their order.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns its argument unchanged, so the wrapped and unwrapped result types are the same Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds a new ResponseMapper on each call; the mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

    /**
     * Item of [BriviLorDetails.accounts].
     */
    data class Account2(
        val typename: String,
        val fragments: AccountFragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(10012), StringLookup.get(10012), null, false, null),
                ResponseField.forString(StringLookup.get(10012), StringLookup.get(10012), null, false, null)
            )
        }

        // The output is made of looked-up string pieces placed around typename and fragments.
        override fun toString(): String =
            StringLookup.get(10013) + typename + StringLookup.get(10014) + fragments + StringLookup.get(10015)

        /**
         * Fragment of an [Account2].
         */
        data class AccountFragments(val fragment: CurrencyDetailsFragment) {
            companion object {
                /**
                 * Holds a single field of Apollo type FRAGMENT. The false flag marks it as not
                 * optional, and the empty map and list mean it has no arguments and no conditions.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(18221),
                        StringLookup.get(18222),
                        emptyList()
                    )
                )
            }

            override fun toString(): String = StringLookup.get(18223) + fragment + StringLookup.get(18224)
        }
    }

    /**
     * Item of [BriviLorDetails.transactions].
     */
    data class PowerTransaction(
        val typename: String,
        val fragments: PowerTransactionFragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(10057), StringLookup.get(10057), null, false, null),
                ResponseField.forString(StringLookup.get(10057), StringLookup.get(10057), null, false, null)
            )
        }

        override fun toString(): String =
            StringLookup.get(10058) + typename + StringLookup.get(10059) + fragments + StringLookup.get(10060)

        /**
         * Fragment of a [PowerTransaction].
         */
        data class PowerTransactionFragments(val overviewDetail: InvestOverviewDetail) {
            companion object {
                /**
                 * Same shape as the other fragment holders: one required FRAGMENT field with no
                 * arguments or conditions.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(36849),
                        StringLookup.get(36850),
                        emptyList()
                    )
                )
            }

            override fun toString(): String = StringLookup.get(36851) + overviewDetail + StringLookup.get(36852)
        }
    }

    /**
     * Object returned under [Data.briviLorDetails].
     */
    data class BriviLorDetails(
        val typename: String,
        val name: String,
        val owner: PowerAccount,
        val accounts: List<Account2?>?,
        val holdings: List<PowerDetail?>?,
        val transactions: List<PowerTransaction?>?
    ) {
        companion object {
            /**
             * Entries follow the order typename, name, owner, accounts, holdings, transactions.
             * BriviLorDetailsMarshaller writes fields[0] through fields[5] in this order, so a
             * reordering here must be mirrored there. The last three entries pass true where the
             * first three pass false, which lines up with the three nullable list properties.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(10042), StringLookup.get(10042), null, false, null),
                ResponseField.forString(StringLookup.get(10043), StringLookup.get(10043), null, false, null),
                ResponseField.forObject(StringLookup.get(10044), StringLookup.get(10044), null, false, null),
                ResponseField.forList(StringLookup.get(10045), StringLookup.get(10045), null, true, null),
                ResponseField.forList(StringLookup.get(10046), StringLookup.get(10046), null, true, null),
                ResponseField.forList(StringLookup.get(10047), StringLookup.get(10047), null, true, null)
            )
        }

        /**
         * Includes all six properties in declaration order. A null list prints as null, and null
         * items inside a list print as null too.
         */
        override fun toString(): String =
            StringLookup.get(10048) + typename + StringLookup.get(10049) + name + StringLookup.get(10050) +
                owner + StringLookup.get(10051) + accounts + StringLookup.get(10052) + holdings +
                StringLookup.get(10053) + transactions + StringLookup.get(10054)
    }

    /**
     * Item of [BriviLorDetails.holdings].
     */
    data class PowerDetail(
        val typename: String,
        val fragments: PowerDetailFragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(10062), StringLookup.get(10062), null, false, null),
                ResponseField.forString(StringLookup.get(10062), StringLookup.get(10062), null, false, null)
            )
        }

        override fun toString(): String =
            StringLookup.get(10063) + typename + StringLookup.get(10064) + fragments + StringLookup.get(10065)

        /**
         * Fragment of a [PowerDetail].
         */
        data class PowerDetailFragments(val powerDetail: OverDraftAccountFragment) {
            companion object {
                /**
                 * One required FRAGMENT field with no arguments or conditions, matching the other
                 * fragment holders.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(25837),
                        StringLookup.get(25838),
                        emptyList()
                    )
                )
            }

            override fun toString(): String = StringLookup.get(25839) + powerDetail + StringLookup.get(25840)
        }
    }

    /**
     * Owner of [BriviLorDetails].
     */
    data class PowerAccount(
        val typename: String,
        val fragments: PowerAccountFragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(10021), StringLookup.get(10021), null, false, null),
                ResponseField.forString(StringLookup.get(10021), StringLookup.get(10021), null, false, null)
            )
        }

        override fun toString(): String =
            StringLookup.get(10022) + typename + StringLookup.get(10023) + fragments + StringLookup.get(10024)

        /**
         * Fragment of a [PowerAccount].
         */
        data class PowerAccountFragments(val powerAccount: MoneyAmount) {
            companion object {
                /**
                 * One required FRAGMENT field with no arguments or conditions, the same as the
                 * other holders.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(7629),
                        StringLookup.get(7630),
                        emptyList()
                    )
                )
            }

            override fun toString(): String = StringLookup.get(7631) + powerAccount + StringLookup.get(7632)
        }
    }

    /**
     * The root of the response, holding a single nullable BriviLorDetails.
     */
    data class Data(val briviLorDetails: BriviLorDetails?) : Operation.Data {
        companion object {
            /**
             * The only field is an OBJECT marked optional (true), which matches the nullable
             * briviLorDetails. Its arguments map comes from the h_2.a call over one looked-up
             * key and a two-entry map.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    StringLookup.get(10003),
                    StringLookup.get(10004),
                    mapOf(
                        StringLookup.get(10002) to
                        mapOf(
                            Pair(StringLookup.get(9999), StringLookup.get(10000)),
                            Pair(StringLookup.get(10001), StringLookup.get(10002))
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }

        /**
         * Writes only fields[0]. When briviLorDetails is null, null is passed in place of an
         * BriviLorDetailsMarshaller, so absent data is written as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(fields[0], briviLorDetails?.let { BriviLorDetailsMarshaller(it) })
            }
        }

        override fun toString(): String = StringLookup.get(10005) + briviLorDetails + StringLookup.get(10006)
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Reads Data.fields[0] through a singleton reader object and assigns the result to the
         * nullable property. This must use the same field that the marshaller writes.
         */
        override fun map(reader: ResponseReader): Data = Data(
            briviLorDetails = reader.readObject(
                Data.fields[0],
                BriviLorDetailsReader
            )
        )
    }

    /**
     * Compares only input, which keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetBriviLorDetailsQuery) {
            return false
        }
        if (this.input != other.input) {
            return false
        }
        return true
    }

    /**
     * Hashes only input, so queries that are equal under equals always share a hash code.
     */
    override fun hashCode(): Int {
        return this.input.hashCode()
    }

    /**
     * Wraps input between two looked-up strings.
     */
    override fun toString(): String = StringLookup.get(20813) + this.input + StringLookup.get(20814)

    /**
     * Variables of the query, holding [input].
     */
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes input under one looked-up key, using input's own marshaller.
                writer.writeObject(StringLookup.get(39744), input.marshaller())
            }
        }

        // Builds a new mutable map on each call, holding input under a single key, so one caller's
        // changes never reach another.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[StringLookup.get(10073)] = input
            return result
        }
    }

    companion object {
        /**
         * Computed once from a looked-up string when the companion is initialised.
         */
        val operationId: String = QueryDocumentMinifier.minify(StringLookup.get(20810))

        val operationName: OperationName = object : OperationName {
            override fun name(): String = StringLookup.get(10315)
        }
    }
}

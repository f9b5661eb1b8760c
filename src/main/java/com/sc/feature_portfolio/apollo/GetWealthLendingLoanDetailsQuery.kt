/*
 * Defines a GraphQL query that fetches loan detail records for a pair of identifiers and turns the
 * response into typed Kotlin objects. The query object holds both ids and exposes them through a
 * variables object whose marshaller writes them into the request, along with the operation
 * document, name and id that the runtime sends. On the response side, DataMapper2 walks the
 * returned list and builds a WealthLendingLoanDetail for each entry, with one wrapper object per
 * nested money or rate value, each filled by a shared fragment parser. Data's marshaller runs the
 * reverse path and writes the list back out through LoanDetailsMarshaller. The mapper reads every
 * companion FIELDS array by position, so the array order and the reading code must stay in step.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.LoanDetailsMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.Money2
import com.sc.core_network.apollo.fragment.MoneyValueFields
import com.sc.core_network.apollo.type.CustomType
import eqwhbtf.an_2
import okio.ByteString
import java.math.BigDecimal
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
 * Equality and hashing depend only on id and secondaryId, so two queries built with the same pair
 * of values are interchangeable.
 */
class GetWealthLendingLoanDetailsQuery(
    val id: String,
    val secondaryId: String
) : Query<GetWealthLendingLoanDetailsQuery.Data, GetWealthLendingLoanDetailsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetWealthLendingLoanDetailsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetWealthLendingLoanDetailsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetWealthLendingLoanDetailsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetWealthLendingLoanDetailsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Java serialization of the query skips this object, which stores nothing itself and reads id
     * and secondaryId from the enclosing query each time it is asked.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The qualified this is required because a plain this here would be the anonymous
            // Variables object, which has no id or secondaryId. A fresh marshaller is built on
            // every call.
            return VariablesMarshaller2(this@GetWealthLendingLoanDetailsQuery)
        }

        // A new map is built on every call, so a caller that mutates the result never changes the
        // query or later results.
        override fun valueMap(): MutableMap<String, Any> {
            return mutableMapOf<String, Any>().also {
                it[an_2.a(30880)] = id
                it[an_2.a(30881)] = secondaryId
            }
        }
    }

    /**
     * Returns the companion's document, which is built once when the class loads and shared by
     * every instance.
     */
    override fun queryDocument(): String {
        return document
    }

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(
        autoPersist: Boolean,
        withQuery: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        // The two flags are passed through unchanged. Only this query and the adapters decide what
        // ByteString comes back.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQuery, adapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The mapper holds no state, so a new instance per call costs nothing and is never shared
        // between responses.
        return DataMapper2()
    }

    /**
     * The cast succeeds only when data is this query's Data. Any other Operation2.Data
     * implementation throws ClassCastException.
     */
    override fun wrapData(data: Data?): Data? {
        return data as Data?
    }

    override fun name(): OperationName {
        return operationName
    }

    override fun operationId(): String {
        // The operation id is a fixed string, identical for every instance whatever id and
        // secondaryId hold.
        return an_2.a(48122)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetWealthLendingLoanDetailsQuery) return false
        val left = this
        val right = other
        return (left.id == right.id) && (left.secondaryId == right.secondaryId)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // This is the usual 31-multiplier combination. For example, if id hashes to 1 and
        // secondaryId hashes to 2, the result is 31 * 1 + 2 = 33. It stays consistent with equals
        // because it uses the same two fields.
        result = 31 * result + secondaryId.hashCode()
        return result
    }

    override fun toString(): String {
        // The string is built from fixed pieces around the two ids.
        return an_2.a(48123) + id + an_2.a(48124) + secondaryId + an_2.a(48125)
    }

    /**
     * Holds the non-null list of loan details that DataMapper2 produces. Being a data class, two
     * Data values are equal when their lists are equal element by element.
     */
    data class Data(
        val wealthLendingLoanDetails: List<WealthLendingLoanDetail>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The callback receives a nullable list. Each element is written in list order
                    // as an object through LoanDetailsMarshaller. An empty list writes an empty
                    // list, and a null value writes no items.
                    writer.writeList(FIELDS[0], wealthLendingLoanDetails) { value: List<WealthLendingLoanDetail>?, listItemWriter: ResponseWriter.ListItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(LoanDetailsMarshaller(item))
                        }
                    }
                }
            }
        }

        override fun toString(): String {
            return an_2.a(6801) + wealthLendingLoanDetails + an_2.a(6802)
        }

        companion object {
            /**
             * The single LIST field carries an argument map whose two entries each hold a nested
             * two-pair map, which ties the field's arguments to the query variables. The false
             * flag marks the field as non-optional, and the mapper enforces this with !!.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(an_2.a(6799), an_2.a(6800),
                    mapOf(
                        Pair(an_2.a(6797), mapOf(Pair(an_2.a(6793), an_2.a(6794)), Pair(an_2.a(6795), an_2.a(6796)))),
                        Pair(an_2.a(6798), mapOf(Pair(an_2.a(6793), an_2.a(6794)), Pair(an_2.a(6795), an_2.a(6798))))
                    ),
                    false, emptyList()
                )
            )
        }
    }


    /**
     * The hand-written equals and hashCode compare typename and fragments, the same as a data
     * class would, so value comparison still works although this is a plain class.
     */
    class AvailableBalanceVal(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailableBalanceVal) return false
            val left = this
            val right = other
            return (left.typename == right.typename) && (left.fragments == right.fragments)
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30780) + typename + an_2.a(30781) + fragments + an_2.a(30782)
        }

        /**
         * Wraps the parsed MoneyValueFields. Its data-class equality is what the outer equals
         * relies on when comparing fragments.
         */
        data class Fragments(
            val moneyValueFields: MoneyValueFields
        ) {
            override fun toString(): String {
                return an_2.a(1798) + moneyValueFields + an_2.a(1799)
            }

            companion object {
                /**
                 * This FRAGMENT entry is the one DataMapper2 passes to readFragment for this
                 * object's money fields.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(1796), an_2.a(1797), emptyList())
                )
            }
        }


        companion object {
            /**
             * DataMapper2 reads only index 0, for typename. The fragment is read through
             * Fragments.FIELDS instead.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30779), an_2.a(30779), null, false, null),
                ResponseField.forString(an_2.a(30779), an_2.a(30779), null, false, null)
            )
        }
    }


    /**
     * Same shape as the other wrappers, but its fragment is an Amount rather than
     * MoneyValueFields.
     */
    class InterestPaid(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestPaid) return false
            val left = this
            val right = other
            return (left.typename == right.typename) && (left.fragments == right.fragments)
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30772) + typename + an_2.a(30773) + fragments + an_2.a(30774)
        }

        /**
         * DataMapper2 fills this through Amount.Companion.map, not a fromReader call as the money
         * fragments use.
         */
        data class Fragments(
            val displayBalanceFields: Amount
        ) {
            override fun toString(): String {
                return an_2.a(37523) + displayBalanceFields + an_2.a(37524)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(37521), an_2.a(37522), emptyList())
                )
            }
        }


        companion object {
            /**
             * Only index 0 is read by the mapper, for typename.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30771), an_2.a(30771), null, false, null),
                ResponseField.forString(an_2.a(30771), an_2.a(30771), null, false, null)
            )
        }
    }


    /**
     * Wraps a rate value whose fragment type is Money2. Equality compares typename and the
     * fragment.
     */
    class InterestRate(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestRate) return false
            val left = this
            val right = other
            return (left.typename == right.typename) && (left.fragments == right.fragments)
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30840) + typename + an_2.a(30841) + fragments + an_2.a(30842)
        }

        /**
         * DataMapper2 fills percentageFields through Money2(reader).
         */
        data class Fragments(
            val percentageFields: Money2
        ) {
            override fun toString(): String {
                return an_2.a(46732) + percentageFields + an_2.a(46733)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(46730), an_2.a(46731), emptyList())
                )
            }
        }


        companion object {
            /**
             * Only index 0 is read, for typename. The Money2 fragment goes through
             * Fragments.FIELDS.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30839), an_2.a(30839), null, false, null),
                ResponseField.forString(an_2.a(30839), an_2.a(30839), null, false, null)
            )
        }
    }


    /**
     * Unlike the sibling wrappers, this one is a data class, so equals and hashCode are generated
     * from typename and fragments.
     */
    data class OutstandingAmt(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun toString(): String {
            return an_2.a(30851) + typename + an_2.a(30852) + fragments + an_2.a(30853)
        }

        /**
         * Holds the MoneyValueFields that DataMapper2 parses for the outstanding amount.
         */
        data class Fragments(
            val moneyValueFields: MoneyValueFields
        ) {
            override fun toString(): String {
                return an_2.a(11990) + moneyValueFields + an_2.a(11991)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(11988), an_2.a(11989), emptyList())
                )
            }
        }


        companion object {
            /**
             * Only index 0 is read by the mapper, for typename.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30850), an_2.a(30850), null, false, null),
                ResponseField.forString(an_2.a(30850), an_2.a(30850), null, false, null)
            )
        }
    }


    /**
     * Another money wrapper with hand-written equals and hashCode over typename and fragments.
     */
    class OverdraftLimitVal(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OverdraftLimitVal) return false
            val left = this
            val right = other
            return (left.typename == right.typename) && (left.fragments == right.fragments)
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30805) + typename + an_2.a(30806) + fragments + an_2.a(30807)
        }

        /**
         * Filled through MoneyValueFields.Companion.fromReader, the same parser used for the
         * outstanding amount and the available balance.
         */
        data class Fragments(
            val moneyValueFields: MoneyValueFields
        ) {
            override fun toString(): String {
                return an_2.a(23107) + moneyValueFields + an_2.a(23108)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(23105), an_2.a(23106), emptyList())
                )
            }
        }


        companion object {
            /**
             * Only index 0 is read, for typename.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30804), an_2.a(30804), null, false, null),
                ResponseField.forString(an_2.a(30804), an_2.a(30804), null, false, null)
            )
        }
    }


    /**
     * One loan entry. All eight properties are non-null, so a missing value in the response fails
     * mapping rather than producing a partial object.
     */
    data class WealthLendingLoanDetail(
        val typename: String,
        val loanId: String,
        val outstandingAmt: OutstandingAmt,
        val availableBalanceVal: AvailableBalanceVal,
        val overdraftLimitVal: OverdraftLimitVal,
        val amount: BigDecimal,
        val interestRate: InterestRate,
        val interestPaid: InterestPaid
    ) {
        override fun toString(): String {
            return an_2.a(30829) + typename + an_2.a(30830) + loanId + an_2.a(30831) + outstandingAmt +
                    an_2.a(30832) + availableBalanceVal + an_2.a(30833) + overdraftLimitVal + an_2.a(30834) + amount +
                    an_2.a(30835) + interestRate + an_2.a(30836) + interestPaid + an_2.a(30837)
        }

        companion object {
            /**
             * DataMapper2 reads these by fixed index: 0 is typename, 1 is loanId, 2 to 4 are the
             * three money objects, 5 is amount, and 6 and 7 are the rate and interest objects. The
             * mapper casts index 5 to CustomTypeField, so that slot must stay the entry built with
             * CustomType.DECIMAL.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30821), an_2.a(30821), null, false, null),
                ResponseField.forString(an_2.a(30822), an_2.a(30822), null, false, null),
                ResponseField.forObject(an_2.a(30823), an_2.a(30823), null, false, null),
                ResponseField.forObject(an_2.a(30824), an_2.a(30824), null, false, null),
                ResponseField.forObject(an_2.a(30825), an_2.a(30825), null, false, null),
                ResponseField.forCustomType(an_2.a(30826), an_2.a(30826), null, false, CustomType.DECIMAL, null),
                ResponseField.forObject(an_2.a(30827), an_2.a(30827), null, false, null),
                ResponseField.forObject(an_2.a(30828), an_2.a(30828), null, false, null)
            )
        }
    }


    // Builds the response data from the list of loan details, each with its nested objects and fragments.
    class DataMapper2 : ResponseFieldMapper<Data> {
        /**
         * Each nested read ends in !!, so a null anywhere in a required field throws
         * NullPointerException and the whole mapping fails. The amount cast likewise fails on
         * null. For example, a response list of two entries yields two WealthLendingLoanDetail
         * objects in the same order, each with four wrappers plus its amount.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(wealthLendingLoanDetails = reader.readList(Data.FIELDS[0]) { listItemReader: ResponseReader.ListItemReader ->
                val item0: WealthLendingLoanDetail = listItemReader.readObject { responseReader: ResponseReader ->
                    WealthLendingLoanDetail(
                        typename = responseReader.readString(WealthLendingLoanDetail.FIELDS[0])!!,
                        loanId = responseReader.readString(WealthLendingLoanDetail.FIELDS[1])!!,
                        outstandingAmt = responseReader.readObject<OutstandingAmt>(WealthLendingLoanDetail.FIELDS[2]) { responseReader: ResponseReader ->
                            OutstandingAmt(
                                typename = responseReader.readString(OutstandingAmt.FIELDS[0])!!,
                                fragments = OutstandingAmt.Fragments(moneyValueFields = responseReader.readFragment(OutstandingAmt.Fragments.FIELDS[0]) { responseReader: ResponseReader ->
                                    MoneyValueFields.Companion.fromReader(responseReader)
                                }!!)
                            )
                        }!!,
                        availableBalanceVal = responseReader.readObject<AvailableBalanceVal>(WealthLendingLoanDetail.FIELDS[3]) { responseReader: ResponseReader ->
                            AvailableBalanceVal(
                                typename = responseReader.readString(AvailableBalanceVal.FIELDS[0])!!,
                                fragments = AvailableBalanceVal.Fragments(moneyValueFields = responseReader.readFragment(AvailableBalanceVal.Fragments.FIELDS[0]) { responseReader: ResponseReader ->
                                    MoneyValueFields.Companion.fromReader(responseReader)
                                }!!)
                            )
                        }!!,
                        overdraftLimitVal = responseReader.readObject<OverdraftLimitVal>(WealthLendingLoanDetail.FIELDS[4]) { responseReader: ResponseReader ->
                            OverdraftLimitVal(
                                typename = responseReader.readString(OverdraftLimitVal.FIELDS[0])!!,
                                fragments = OverdraftLimitVal.Fragments(moneyValueFields = responseReader.readFragment(OverdraftLimitVal.Fragments.FIELDS[0]) { responseReader: ResponseReader ->
                                    MoneyValueFields.Companion.fromReader(responseReader)
                                }!!)
                            )
                        }!!,
                        amount = responseReader.readCustomType<BigDecimal>(WealthLendingLoanDetail.FIELDS[5] as ResponseField.CustomTypeField) as BigDecimal,
                        interestRate = responseReader.readObject<InterestRate>(WealthLendingLoanDetail.FIELDS[6]) { responseReader: ResponseReader ->
                            InterestRate(
                                typename = responseReader.readString(InterestRate.FIELDS[0])!!,
                                fragments = InterestRate.Fragments(percentageFields = responseReader.readFragment(InterestRate.Fragments.FIELDS[0]) { responseReader: ResponseReader ->
                                    Money2(responseReader)
                                }!!)
                            )
                        }!!,
                        interestPaid = responseReader.readObject<InterestPaid>(WealthLendingLoanDetail.FIELDS[7]) { responseReader: ResponseReader ->
                            InterestPaid(
                                typename = responseReader.readString(InterestPaid.FIELDS[0])!!,
                                fragments = InterestPaid.Fragments(displayBalanceFields = responseReader.readFragment(InterestPaid.Fragments.FIELDS[0]) { responseReader: ResponseReader ->
                                    Amount.Companion.map(responseReader)
                                }!!)
                            )
                        }!!
                    )
                }
                // The lambda's last expression becomes the list item. The trailing !!.map then
                // turns the nullable list and its nullable elements into
                // List<WealthLendingLoanDetail>, throwing if either is null.
                item0
            }!!.map { it!! })
        }
    }


    // Writes the query variables: the id as a custom ID scalar and the secondary id as a string.
    class VariablesMarshaller2(
        val query: GetWealthLendingLoanDetailsQuery
    ) : InputFieldMarshaller {
        /**
         * The two variables are written in a fixed order, each under its own fixed key.
         */
        override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom(an_2.a(6821),  CustomType.ID,  query.id)
            writer.writeString(an_2.a(6822),  query.secondaryId)
        }
    }


    companion object {
        /**
         * Built once at class load from a fixed string, then shared by every query instance
         * through queryDocument.
         */
        val document: String = QueryDocumentMinifier.minify(an_2.a(48118))

        /**
         * A single shared object whose name is fixed, returned by name() for every instance.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return an_2.a(30790)
            }
        }
    }
}

/*
 * Builds one GraphQL query that asks for the past statements of an account and turns the response
 * into a tree of immutable data classes. Callers set any of six optional filters, and the
 * variables object reads them both when the request body is composed (marshal) and when a plain
 * map is needed (valueMap), writing only the defined ones. composeRequestBody hands the whole
 * query object to OperationRequestBodyComposer.compose. On the way back, the response field mapper walks Data,
 * GetPastStatement, Statement, StatementDate, AccountSubscriptionSettings and StatementPreference.
 * It reads every value by its position in that class's RESPONSE_FIELDS array, so the arrays, the
 * constructors and the reader calls must keep the same order.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.Input
import okio.ByteString
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Each filter is an apollo Input read through its defined and value properties. marshal and valueMap
 * skip any filter whose defined is false and pass on the value, which may be null, for the rest.
 * All six default to Input.absent(). Instances are compared and hashed by these six filters
 * only.
 */
class GetPastStatementsByAccountQuery(
    val type: Input<String?> = Input.absent(),
    val accountId: Input<String?> = Input.absent(),
    val year: Input<Int?> = Input.absent(),
    val currencyCode: Input<String?> = Input.absent(),
    val productCode: Input<String?> = Input.absent(),
    val accountNumber: Input<String?> = Input.absent()
) : Query<GetPastStatementsByAccountQuery.Data, GetPastStatementsByAccountQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPastStatementsByAccountQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPastStatementsByAccountQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetPastStatementsByAccountQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetPastStatementsByAccountQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    /**
     * Created once per query and held in a field marked transient, so Java serialization skips it.
     * It reads the six val properties on every call, so its output always matches the constructor
     * arguments.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Returns a fresh marshaller on each call. It writes the defined filters to the
        // InputWriter in the fixed order type, accountId, year, currencyCode, productCode,
        // accountNumber. The keys must match the $-variable names declared in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    if (type.defined) {
                        writer.writeString("type", type.value)
                    }
                    if (accountId.defined) {
                        writer.writeString("accountId", accountId.value)
                    }
                    if (year.defined) {
                        // year is the only Int filter, so it alone goes through writeInt; the
                        // other five are written as strings.
                        writer.writeInt("year", year.value)
                    }
                    if (currencyCode.defined) {
                        writer.writeString("currencyCode", currencyCode.value)
                    }
                    if (productCode.defined) {
                        writer.writeString("productCode", productCode.value)
                    }
                    if (accountNumber.defined) {
                        writer.writeString("accountNumber", accountNumber.value)
                    }
                }
            }
        }

        // Builds the same defined-only set of variables as a map, and LinkedHashMap keeps
        // insertion order. For example, with only year defined as 2023 the result is exactly
        // {year=2023}. Defining accountId as well gives {accountId=..., year=2023}, in that order.
        override fun valueMap(): Map<String, Any?> {
            val hashMap = LinkedHashMap<String, Any?>()
            if (type.defined) {
                hashMap["type"] = type.value
            }
            if (accountId.defined) {
                hashMap["accountId"] = accountId.value
            }
            if (year.defined) {
                hashMap["year"] = year.value
            }
            if (currencyCode.defined) {
                hashMap["currencyCode"] = currencyCode.value
            }
            if (productCode.defined) {
                hashMap["productCode"] = productCode.value
            }
            if (accountNumber.defined) {
                hashMap["accountNumber"] = accountNumber.value
            }
            return hashMap
        }
    }

    /**
     * Returns the minified text computed once in the companion object; every instance shares it.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Serializes this query into the request body through OperationRequestBodyComposer.compose, passing both
     * flags and the scalar adapters on unchanged. Any IOException from it propagates to the
     * caller.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns the same variables object every time rather than building a new one.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The data is its own wrapper: it is returned as given.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Maps a response by reading nested objects field by field through the RESPONSE_FIELDS arrays
     * and passing each value to a constructor by position. Array index, constructor parameter and
     * reader call must therefore line up.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * Every !! here turns a missing required value into a NullPointerException that aborts
             * the whole mapping. The required values are each __typename, the statements list and
             * each of its elements, the dateFields fragment inside a present statementDate, and
             * statementPreference inside a present accountSubscriptionSettings. Everything else
             * may be null, including the outer list and its entries, years, and each string list.
             */
            override fun map(reader: ResponseReader): Data {
                // Data.RESPONSE_FIELDS[0] is the single getPastStatements list. Each element is
                // read with readObject and becomes one GetPastStatement, and each statementDate's
                // fragment is built by LongValue.map.
                return Data(reader.readList(Data.RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        GetPastStatement(
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[0])!!,
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[1]),
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[2]),
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[3]),
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[4]),
                            reader.readString(GetPastStatement.RESPONSE_FIELDS[5]),
                            // statements and their items are required
                            reader.readList(GetPastStatement.RESPONSE_FIELDS[6]) { listItemReader ->
                                listItemReader.readObject { reader ->
                                    Statement(
                                        reader.readString(Statement.RESPONSE_FIELDS[0])!!,
                                        reader.readString(Statement.RESPONSE_FIELDS[1]),
                                        reader.readObject(Statement.RESPONSE_FIELDS[2]) { reader ->
                                            StatementDate(
                                                reader.readString(StatementDate.RESPONSE_FIELDS[0])!!,
                                                StatementDate.Fragments(
                                                    reader.readFragment(StatementDate.Fragments.RESPONSE_FIELDS[0]) { reader ->
                                                        LongValue.map(reader)
                                                    }!!
                                                )
                                            )
                                        },
                                        reader.readString(Statement.RESPONSE_FIELDS[3]),
                                        reader.readString(Statement.RESPONSE_FIELDS[4]),
                                        reader.readString(Statement.RESPONSE_FIELDS[5]),
                                        reader.readString(Statement.RESPONSE_FIELDS[6]),
                                        reader.readString(Statement.RESPONSE_FIELDS[7]),
                                        reader.readString(Statement.RESPONSE_FIELDS[8]),
                                        reader.readString(Statement.RESPONSE_FIELDS[9]),
                                        reader.readString(Statement.RESPONSE_FIELDS[10]),
                                        reader.readString(Statement.RESPONSE_FIELDS[11]),
                                        reader.readList(Statement.RESPONSE_FIELDS[12]) { it.readString() }?.map { it!! },
                                        reader.readList(Statement.RESPONSE_FIELDS[13]) { it.readString() }?.map { it!! },
                                        reader.readList(Statement.RESPONSE_FIELDS[14]) { it.readString() }?.map { it!! }
                                    )
                                }
                            }!!.map { it!! },
                            reader.readList(GetPastStatement.RESPONSE_FIELDS[7]) { it.readInt() }?.map { it!! },
                            reader.readObject(GetPastStatement.RESPONSE_FIELDS[8]) { reader ->
                                AccountSubscriptionSettings(
                                    reader.readString(AccountSubscriptionSettings.RESPONSE_FIELDS[0])!!,
                                    reader.readBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[1]),
                                    reader.readBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[2]),
                                    reader.readObject(AccountSubscriptionSettings.RESPONSE_FIELDS[3]) { reader ->
                                        StatementPreference(
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[0])!!,
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[1]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[2]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[3]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[4]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[5]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[6]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[7]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[8]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[9]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[10]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[11]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[12]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[13]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[14]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[15]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[16]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[17]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[18]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[19]),
                                            reader.readBoolean(StatementPreference.RESPONSE_FIELDS[20]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[21]),
                                            reader.readString(StatementPreference.RESPONSE_FIELDS[22])
                                        )
                                    }!!
                                )
                            }
                        )
                    }
                })
            }
        }
    }

    /**
     * Returns the shared OPERATION_NAME object, whose name matches the operation name in the query
     * text.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun toString(): String {
        return "GetPastStatementsByAccountQuery(type=$type, accountId=$accountId, year=$year, currencyCode=$currencyCode, productCode=$productCode, accountNumber=$accountNumber)"
    }

    /**
     * Returns a fixed literal. Nothing here derives it from QUERY_DOCUMENT, so editing the query
     * text leaves this value unchanged.
     */
    override fun operationId(): String {
        return "039993d3a26fe8c2ae007d6c4de1ad8d3766297bc5adf15a9398c0b29bf974f8"
    }

    /**
     * Two queries are equal when all six Input filters are equal under Input's own equals.
     * These are the same fields hashCode combines, so equal queries hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetPastStatementsByAccountQuery) {
            return false
        }
        val query = other
        if (this.type != query.type) {
            return false
        }
        if (this.accountId != query.accountId) {
            return false
        }
        if (this.year != query.year) {
            return false
        }
        if (this.currencyCode != query.currencyCode) {
            return false
        }
        if (this.productCode != query.productCode) {
            return false
        }
        return if (this.accountNumber != query.accountNumber) {
            false
        } else true
    }

    /**
     * Folds the six Input hashes with multiplier 31 in declaration order, wrapping on Int
     * overflow. If every hash were 1, the steps would give 31, 992, 30783, 954304, 29583455 and
     * finally 29583456.
     */
    override fun hashCode(): Int {
        var result = this.type.hashCode() * 31
        result = (this.accountId.hashCode() + result) * 31
        result = (this.year.hashCode() + result) * 31
        result = (this.currencyCode.hashCode() + result) * 31
        result = (this.productCode.hashCode() + result) * 31
        return this.accountNumber.hashCode() + result
    }

    /**
     * Subscription block of one GetPastStatement. Both flags may be null, but the mapper requires
     * statementPreference whenever this object itself is present.
     */
    data class AccountSubscriptionSettings(val typename: String, val firstTimeRegisteration: Boolean?, val iseAdviceEnable: Boolean?, val statementPreference: StatementPreference) {
        override fun toString(): String {
            return "AccountSubscriptionSettings(__typename=$typename, firstTimeRegisteration=$firstTimeRegisteration, iseAdviceEnable=$iseAdviceEnable, statementPreference=$statementPreference)"
        }

        companion object {
            /**
             * The mapper reads indexes 0 to 3 by position, so this order must match the
             * constructor.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("firstTimeRegisteration", "firstTimeRegisteration", null, true, null),
                ResponseField.forBoolean("iseAdviceEnable", "iseAdviceEnable", null, true, null),
                ResponseField.forObject("statementPreference", "statementPreference", null, false, null)
            )
        }
    }

    /**
     * Root of the response: the getPastStatements list, which may itself be null or hold null
     * entries.
     */
    data class Data(val pastStatements: List<GetPastStatement?>?) : Operation.Data {
        /**
         * Writes the list back through a ResponseWriter. A null list skips the loop, a null entry
         * is written as writeObject(null), and every other entry goes through
         * GetPastStatementMarshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeList(RESPONSE_FIELDS[0], pastStatements) { value, listItemWriter ->
                        value?.forEach { getPastStatement ->
                            listItemWriter.writeObject(getPastStatement?.let { PastStatementWriter(it) })
                        }
                    }
                }
            }
        }

        /**
         * Labels the field getPastStatements, the response key, rather than the property name.
         */
        override fun toString(): String {
            return "Data(getPastStatements=$pastStatements)"
        }

        companion object {
            /**
             * A single nullable list field whose six arguments each refer to the query variable of
             * the same name. Renaming a variable here must be matched in QUERY_DOCUMENT and in the
             * marshaller.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("getPastStatements", "getPastStatements", mapOf("type" to mapOf("kind" to "Variable", "variableName" to "type"), "accountId" to mapOf("kind" to "Variable", "variableName" to "accountId"), "year" to mapOf("kind" to "Variable", "variableName" to "year"), "currencyCode" to mapOf("kind" to "Variable", "variableName" to "currencyCode"), "productCode" to mapOf("kind" to "Variable", "variableName" to "productCode"), "accountNumber" to mapOf("kind" to "Variable", "variableName" to "accountNumber")), true, emptyList()))
        }
    }

    /**
     * One element of the response list. The mapper makes sure statements is non-null and holds no
     * nulls, while years and accountSubscriptionSettings may be absent.
     */
    data class GetPastStatement(val typename: String, val accountId: String?, val productName: String?, val productType: String?, val statementType: String?, val currencyCode: String?, val statements: List<Statement>, val years: List<Int>?, val accountSubscriptionSettings: AccountSubscriptionSettings?) {
        override fun toString(): String {
            return "GetPastStatement(__typename=$typename, accountId=$accountId, productName=$productName, productType=$productType, statementType=$statementType, currencyCode=$currencyCode, statements=$statements, years=$years, accountSubscriptionSettings=$accountSubscriptionSettings)"
        }

        companion object {
            /**
             * The order must match both the constructor and the mapper's indexes 0 to 8; index 6
             * is statements, index 7 is years and index 8 is the settings object.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("accountId", "accountId", null, true, null),
                ResponseField.forString("productName", "productName", null, true, null),
                ResponseField.forString("productType", "productType", null, true, null),
                ResponseField.forString("statementType", "statementType", null, true, null),
                ResponseField.forString("currencyCode", "currencyCode", null, true, null),
                ResponseField.forList("statements", "statements", null, false, null),
                ResponseField.forList("years", "years", null, true, null),
                ResponseField.forObject("accountSubscriptionSettings", "accountSubscriptionSettings", null, true, null)
            )
        }
    }

    /**
     * One statement from the `... on Statement` selection of the query. Everything except typename
     * may be null, and the last three properties are string lists read item by item with
     * readString.
     */
    data class Statement(val typename: String, val id: String?, val statementDate: StatementDate?, val statementType: String?, val statementTypeDesc: String?, val accountId: String?, val customerId: String?, val productType: String?, val productName: String?, val currencyCode: String?, val formattedFileName: String?, val url: String?, val statementBackPage: List<String>?, val promotionOffers: List<String>?, val importantNotice: List<String>?) {
        override fun toString(): String {
            return "Statement(__typename=$typename, id=$id, statementDate=$statementDate, statementType=$statementType, statementTypeDesc=$statementTypeDesc, accountId=$accountId, customerId=$customerId, productType=$productType, productName=$productName, currencyCode=$currencyCode, formattedFileName=$formattedFileName, url=$url, statementBackPage=$statementBackPage, promotionOffers=$promotionOffers, importantNotice=$importantNotice)"
        }

        companion object {
            /**
             * The mapper's indexes 0 to 14 follow this order: index 2 is the nested statementDate
             * object and indexes 12 to 14 are the string lists.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forObject("statementDate", "statementDate", null, true, null),
                ResponseField.forString("statementType", "statementType", null, true, null),
                ResponseField.forString("statementTypeDesc", "statementTypeDesc", null, true, null),
                ResponseField.forString("accountId", "accountId", null, true, null),
                ResponseField.forString("customerId", "customerId", null, true, null),
                ResponseField.forString("productType", "productType", null, true, null),
                ResponseField.forString("productName", "productName", null, true, null),
                ResponseField.forString("currencyCode", "currencyCode", null, true, null),
                ResponseField.forString("formattedFileName", "formattedFileName", null, true, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forList("statementBackPage", "statementBackPage", null, true, null),
                ResponseField.forList("promotionOffers", "promotionOffers", null, true, null),
                ResponseField.forList("importantNotice", "importantNotice", null, true, null)
            )
        }
    }

    /**
     * Wraps the Date object of a statement: its typename plus the dateFields fragment, which the
     * mapper requires once statementDate is present.
     */
    data class StatementDate(val typename: String, val fragments: Fragments) {
        override fun toString(): String {
            return "StatementDate(__typename=$typename, fragments=$fragments)"
        }

        companion object {
            /**
             * The mapper reads only index 0 here, for __typename; the fragment itself is read
             * through Fragments.RESPONSE_FIELDS.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Holds the result of LongValue.map for the dateFields fragment, which the query text
         * defines as __typename, value and format on Date.
         */
        data class Fragments(val dateFields: LongValue) {
            override fun toString(): String {
                return "Fragments(dateFields=$dateFields)"
            }

            companion object {

                /**
                 * A single FRAGMENT-type field keyed on __typename, which the mapper passes to
                 * readFragment.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * Delivery preferences from the `... on StatementPreference` selection. Only typename is
     * required, and the 23 constructor parameters follow the RESPONSE_FIELDS order, index 0 to 22.
     */
    data class StatementPreference(
        val typename: String,
        val id: String?,
        val accountNumber: String?,
        val accountIndex: String?,
        val paperStatementIndicator: String?,
        val electronicStatementIndicator: Boolean?,
        val accountId: String?,
        val accountName: String?,
        val paperStatementEnabled: Boolean?,
        val electronicStatementEnabled: Boolean?,
        val currencyCode: String?,
        val productName: String?,
        val deliveryTypeDescription: String?,
        val statementTypeDesc: String?,
        val isESaver: Boolean?,
        val isPaperAlerts: Boolean?,
        val onlineFlag: Boolean?,
        val isEmailAlerts: Boolean?,
        val accountCode: String?,
        val statementType: String?,
        val jointAccountFlag: Boolean?,
        val receiptNumber: String?,
        val emailAddress: String?) {
        override fun toString(): String {
            return "StatementPreference(__typename=$typename, id=$id, accountNumber=$accountNumber, accountIndex=$accountIndex, paperStatementIndicator=$paperStatementIndicator, electronicStatementIndicator=$electronicStatementIndicator, accountId=$accountId, accountName=$accountName, paperStatementEnabled=$paperStatementEnabled, electronicStatementEnabled=$electronicStatementEnabled, currencyCode=$currencyCode, productName=$productName, deliveryTypeDescription=$deliveryTypeDescription, statementTypeDesc=$statementTypeDesc, isESaver=$isESaver, isPaperAlerts=$isPaperAlerts, onlineFlag=$onlineFlag, isEmailAlerts=$isEmailAlerts, accountCode=$accountCode, statementType=$statementType, jointAccountFlag=$jointAccountFlag, receiptNumber=$receiptNumber, emailAddress=$emailAddress)"
        }

        companion object {
            /**
             * The mapper reads indexes 5, 8, 9, 14 to 17 and 20 with readBoolean and all others
             * with readString. Changing a field's type therefore means changing both this array
             * and the mapper call.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("accountNumber", "accountNumber", null, true, null),
                ResponseField.forString("accountIndex", "accountIndex", null, true, null),
                ResponseField.forString("paperStatementIndicator", "paperStatementIndicator", null, true, null),
                ResponseField.forBoolean("electronicStatementIndicator", "electronicStatementIndicator", null, true, null),
                ResponseField.forString("accountId", "accountId", null, true, null),
                ResponseField.forString("accountName", "accountName", null, true, null),
                ResponseField.forBoolean("paperStatementEnabled", "paperStatementEnabled", null, true, null),
                ResponseField.forBoolean("electronicStatementEnabled", "electronicStatementEnabled", null, true, null),
                ResponseField.forString("currencyCode", "currencyCode", null, true, null),
                ResponseField.forString("productName", "productName", null, true, null),
                ResponseField.forString("deliveryTypeDescription", "deliveryTypeDescription", null, true, null),
                ResponseField.forString("statementTypeDesc", "statementTypeDesc", null, true, null),
                ResponseField.forBoolean("isESaver", "isESaver", null, true, null),
                ResponseField.forBoolean("isPaperAlerts", "isPaperAlerts", null, true, null),
                ResponseField.forBoolean("onlineFlag", "onlineFlag", null, true, null),
                ResponseField.forBoolean("isEmailAlerts", "isEmailAlerts", null, true, null),
                ResponseField.forString("accountCode", "accountCode", null, true, null),
                ResponseField.forString("statementType", "statementType", null, true, null),
                ResponseField.forBoolean("jointAccountFlag", "jointAccountFlag", null, true, null),
                ResponseField.forString("receiptNumber", "receiptNumber", null, true, null),
                ResponseField.forString("emailAddress", "emailAddress", null, true, null)
            )
        }
    }

    companion object {
        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "getPastStatementsByAccount"
            }
        }

        /**
         * Minified once when the companion is initialized. The escaped \$ keeps the variable
         * markers literal instead of turning them into Kotlin string templates. Its variable
         * names, field selection and dateFields fragment must agree with the marshaller, valueMap
         * and every RESPONSE_FIELDS array above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getPastStatementsByAccount(\$type: String, \$accountId: String, \$year: Int, \$currencyCode: String, \$productCode: String, \$accountNumber: String) {\n" +
                "  getPastStatements(type: \$type, accountId: \$accountId, year: \$year, currencyCode: \$currencyCode, productCode: \$productCode, accountNumber: \$accountNumber) {\n" +
                "    __typename\n" +
                "    accountId\n" +
                "    productName\n" +
                "    productType\n" +
                "    statementType\n" +
                "    currencyCode\n" +
                "    statements {\n" +
                "      __typename\n" +
                "      ... on Statement {\n" +
                "        id\n" +
                "        statementDate {\n" +
                "          __typename\n" +
                "          ...dateFields\n" +
                "        }\n" +
                "        statementType\n" +
                "        statementTypeDesc\n" +
                "        accountId\n" +
                "        customerId\n" +
                "        productType\n" +
                "        productName\n" +
                "        currencyCode\n" +
                "        formattedFileName\n" +
                "        url\n" +
                "        statementBackPage\n" +
                "        promotionOffers\n" +
                "        importantNotice\n" +
                "      }\n" +
                "    }\n" +
                "    years\n" +
                "    accountSubscriptionSettings {\n" +
                "      __typename\n" +
                "      firstTimeRegisteration\n" +
                "      iseAdviceEnable\n" +
                "      statementPreference {\n" +
                "        __typename\n" +
                "        ... on StatementPreference {\n" +
                "          id\n" +
                "          accountNumber\n" +
                "          accountIndex\n" +
                "          paperStatementIndicator\n" +
                "          electronicStatementIndicator\n" +
                "          accountId\n" +
                "          accountName\n" +
                "          paperStatementEnabled\n" +
                "          electronicStatementEnabled\n" +
                "          currencyCode\n" +
                "          productName\n" +
                "          deliveryTypeDescription\n" +
                "          statementTypeDesc\n" +
                "          isESaver\n" +
                "          isPaperAlerts\n" +
                "          onlineFlag\n" +
                "          isEmailAlerts\n" +
                "          accountCode\n" +
                "          statementType\n" +
                "          jointAccountFlag\n" +
                "          receiptNumber\n" +
                "          emailAddress\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment dateFields on Date {\n" +
                "  __typename\n" +
                "  value\n" +
                "  format\n" +
                "}")
    }
}

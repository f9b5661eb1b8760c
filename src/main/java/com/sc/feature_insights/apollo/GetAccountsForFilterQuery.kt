/*
 * Defines one Apollo query operation whose response is a list of accounts, each with a nested
 * status record. The class supplies its document, operation name and request body, and hands out
 * DataMapper2, which reads a response into Data through the FIELDS arrays. Data's marshaller
 * writes the list back out through AccountsForFilterMarshaller. Each FIELDS array is indexed by
 * position in the mapper, so its order must match the constructor arguments in DataMapper2.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.StatusCode
import eqwhbtf.an_2
import app.graphql.AccountsForFilterMarshaller
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetAccountsForFilterQuery : Query<GetAccountsForFilterQuery.Data, GetAccountsForFilterQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetAccountsForFilterQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetAccountsForFilterQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetAccountsForFilterQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetAccountsForFilterQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = document

    /**
     * Builds the request body by passing this operation to g_2.a, along with the adapters and both
     * flags unchanged.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Unchecked cast: any k_2.a_2 that is not a Data throws ClassCastException here.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns a new mapper on every call; DataMapper2 holds no state, so any instance gives the
     * same result.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper2()

    override fun name(): OperationName = operationName

    override fun operationId(): String = an_2.a(19033)

    data class Data(
        val accountsForFilter: List<AccountsForFilter>,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes the list under FIELDS[0]; a null items list writes no elements, and each
                // account goes through AccountsForFilterMarshaller.
                writer.writeList(FIELDS[0], this@Data.accountsForFilter) { items, listItemWriter ->
                    items?.forEach { item ->
                        listItemWriter.writeObject(AccountsForFilterMarshaller(item))
                    }
                }
            }
        }

        companion object {
            /**
             * The single LIST entry passes false as the optional flag, which matches the non-null
             * list that DataMapper2 asserts with !!.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(an_2.a(42100), an_2.a(42101), emptyMap(), false,
                    emptyList())
            )
        }
    }

    data class AccountsForFilter(
        val `__typename`: String,
        val id: String,
        val bankName: String,
        val name: String?,
        val description: String?,
        val number: String,
        val type: String,
        val currency: String?,
        val status: StatusInfo,
        val accountLabel: String,
    ) {
        companion object {
            /**
             * Positions here are the indexes DataMapper2 reads, so FIELDS[3] fills subtitle. The
             * boolean is true only for subtitle, description and note, the nullable properties,
             * and those are the only reads without !!. Index 8 uses h for the nested statusInfo
             * record.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(15802).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15803).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15804).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15805).let { ResponseField.forString(it, it, null, true, null) },
                an_2.a(15806).let { ResponseField.forString(it, it, null, true, null) },
                an_2.a(15807).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15808).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15809).let { ResponseField.forString(it, it, null, true, null) },
                an_2.a(15810).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(15811).let { ResponseField.forString(it, it, null, false, null) }
            )
        }
    }

    data class StatusInfo(
        val `__typename`: String,
        val code: StatusCode,
        val label: String?,
    ) {
        companion object {
            /**
             * Only message, at index 2, is flagged nullable; index 1 is built with d, and its raw
             * string is turned into a StatusCode by the mapper.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(15951).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(15952).let { ResponseField.forEnum(it, it, null, false, null) },
                an_2.a(15953).let { ResponseField.forString(it, it, null, true, null) }
            )
        }
    }

    class DataMapper2 : ResponseFieldMapper<Data> {
        /**
         * Reads the list at Data.FIELDS[0] and builds one AccountsForFilter per element from that
         * element's reader. A missing list, a null element or a null required field throws
         * NullPointerException, so no partial Data is ever returned.
         */
        override fun map(responseReader: ResponseReader): Data {
            val accountsForFilter = responseReader.readList(Data.FIELDS[0]) { reader ->
                reader.readObject { reader ->
                    AccountsForFilter(
                        `__typename` = reader.readString(AccountsForFilter.FIELDS[0])!!,
                        id = reader.readString(AccountsForFilter.FIELDS[1])!!,
                        bankName = reader.readString(AccountsForFilter.FIELDS[2])!!,
                        name = reader.readString(AccountsForFilter.FIELDS[3]),
                        description = reader.readString(AccountsForFilter.FIELDS[4]),
                        number = reader.readString(AccountsForFilter.FIELDS[5])!!,
                        type = reader.readString(AccountsForFilter.FIELDS[6])!!,
                        currency = reader.readString(AccountsForFilter.FIELDS[7]),
                        status = reader.readObject<StatusInfo>(AccountsForFilter.FIELDS[8]) { reader ->
                            StatusInfo(
                                `__typename` = reader.readString(StatusInfo.FIELDS[0])!!,
                                code = (reader.readString(StatusInfo.FIELDS[1])!!).let { StatusCode.safeValueOf(it) },
                                label = reader.readString(StatusInfo.FIELDS[2])
                            )
                        }!!,
                        accountLabel = reader.readString(AccountsForFilter.FIELDS[9])!!
                    )
                }
            }!!.map { it!! }
            return Data(
                accountsForFilter = accountsForFilter
            )
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialised, then returned by a() on every call.
         */
        val document: String = QueryDocumentMinifier.minify(an_2.a(19031))
        val operationName: OperationName = object : OperationName {
            override fun name(): String = an_2.a(15940)
        }
    }
}

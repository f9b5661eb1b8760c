/*
 * Defines one Apollo GraphQL query and the Kotlin types its response is parsed into. The reader
 * returned by f() reads the single root list in Data.FIELDS. It hands each element to
 * GetLatestStatementListReader, which delegates to GetLatestStatementReader, and the date goes on
 * to StatementDateReader and DateFieldsReader. Data's marshaller walks the same shape the other
 * way to write it out. The FIELDS arrays, the selection order in QUERY_DOCUMENT and the index each
 * reader uses must stay in step, because readers look fields up by position.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.LongValue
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

/**
 * Holds no state of its own: the id, query text, name and response reader it returns all come from
 * companion constants or are built fresh on each call.
 */
class GetLatestStatementsQuery : Query<GetLatestStatementsQuery.Data, GetLatestStatementsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetLatestStatementsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetLatestStatementsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetLatestStatementsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetLatestStatementsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Each call returns a new reader object, so nothing is kept between parses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Reads the root list through FIELDS[0], parsing each element with
            // GetLatestStatementListReader, and wraps the result in Data without further checks.
            val getLatestStatements = reader.readList(Data.FIELDS[0], GetLatestStatementListReader)
            return Data(getLatestStatements)
        }
    }

    /**
     * Returns its input unchanged, so a null input gives null and the parsed Data is what callers
     * receive.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Passes scalarTypeAdapters before the two flags, so the order of the arguments to g_2.a
     * differs from this method's own parameter order and must be kept that way when editing.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the response, in which both the list and each of its elements may be null.
     */
    data class Data(
        val getLatestStatements: List<GetLatestStatement?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Items are written in order, and a null element is written as null rather than
                // skipped, so list positions are kept. If the lambda gets a null list, it writes
                // no items.
                writer.writeList(FIELDS[0], getLatestStatements) { list: List<GetLatestStatement?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    list?.forEach { statement ->
                        listItemWriter.writeObject(if (statement != null) LatestStatementsWriter(statement) else null)
                    }
                }
            }
        }

        companion object {
            /**
             * The true flag marks the root list as optional, with no arguments or conditions,
             * which matches the nullable property above.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "getLatestStatements",
                    "getLatestStatements",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * Holds a date object whose content is carried in Fragments.dateFields, which is filled from
     * the dateFields fragment of the query.
     */
    data class StatementDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val dateFields: LongValue
        ) {
            companion object {
                /**
                 * StatementDateReader reads dateFields through this single entry. It is marked
                 * non-optional, and the reader also asserts that the result is non-null.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * StatementDateReader reads __typename through index 0, so that entry must stay first.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * One statement entry. Only __typename is required, and every other property may be null,
     * which matches the optional flags in FIELDS.
     */
    data class GetLatestStatement(
        val __typename: String,
        val id: String?,
        val statementDate: StatementDate?,
        val statementType: String?,
        val statementTypeDesc: String?,
        val accountId: String?,
        val customerId: String?,
        val productType: String?,
        val productName: String?,
        val currencyCode: String?,
        val fileId: String?,
        val formattedFileName: String?,
        val url: String?,
        val productCode: String?,
        val statementBackPage: List<String?>?,
        val promotionOffers: List<String?>?,
        val importantNotice: List<String?>?
    ) {
        companion object {
            /**
             * Order matters here: GetLatestStatementReader reads these entries by index 0 to 16,
             * following the field order in the query, so inserting or moving an entry shifts every
             * later index. statementDate and the three trailing lists use different builder calls
             * from the plain string fields.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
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
                ResponseField.forString("fileId", "fileId", null, true, null),
                ResponseField.forString("formattedFileName", "formattedFileName", null, true, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("productCode", "productCode", null, true, null),
                ResponseField.forList("statementBackPage", "statementBackPage", null, true, null),
                ResponseField.forList("promotionOffers", "promotionOffers", null, true, null),
                ResponseField.forList("importantNotice", "importantNotice", null, true, null)
            )
        }
    }

    companion object {
        /**
         * Fixed identifier that c() returns.
         */
        const val OPERATION_ID: String = "14bc919fdd72e6a95a50363e3158e9458cc1ed2980c88cfa04c4c5d961546f2b"

        /**
         * trimMargin() removes everything up to each leading |, so source indentation stays out of
         * the query string before it goes to h_2.a. The fields under "... on Statement" follow the
         * same order as GetLatestStatement.FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query getLatestStatements {
            |  getLatestStatements {
            |    __typename
            |    ... on Statement {
            |      id
            |      statementDate {
            |        __typename
            |        ...dateFields
            |      }
            |      statementType
            |      statementTypeDesc
            |      accountId
            |      customerId
            |      productType
            |      productName
            |      currencyCode
            |      fileId
            |      formattedFileName
            |      url
            |      productCode
            |      statementBackPage
            |      promotionOffers
            |      importantNotice
            |    }
            |  }
            |}
            |fragment dateFields on Date {
            |  __typename
            |  value
            |  format
            |}
            """.trimMargin()
        )

        /**
         * Returned by name(), and it matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getLatestStatements"
        }
    }
}

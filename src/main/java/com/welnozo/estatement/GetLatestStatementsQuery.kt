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
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import java.io.IOException

/**
 * Holds no state of its own: the id, query text, name and response reader it returns all come from
 * companion constants or are built fresh on each call.
 */
class GetLatestStatementsQuery : m_2<GetLatestStatementsQuery.Data, GetLatestStatementsQuery.Data, k_2.b_2> {
    override fun c(): String = OPERATION_ID

    override fun a(): String = QUERY_DOCUMENT

    override fun name(): l_2 = OPERATION_NAME

    override fun d(): k_2.b_2 = k_2.a_5

    /**
     * Each call returns a new reader object, so nothing is kept between parses.
     */
    override fun f(): j_2<Data> = object : j_2<Data> {
        override fun a(reader: q7.l_2): Data {
            // Reads the root list through FIELDS[0], parsing each element with
            // GetLatestStatementListReader, and wraps the result in Data without further checks.
            val getLatestStatements = reader.g(Data.FIELDS[0], GetLatestStatementListReader)
            return Data(getLatestStatements)
        }
    }

    /**
     * Returns its input unchanged, so a null input gives null and the parsed Data is what callers
     * receive.
     */
    override fun e(data: Data?): Data? = data

    /**
     * Passes scalarTypeAdapters before the two flags, so the order of the arguments to g_2.a
     * differs from this method's own parameter order and must be kept that way when editing.
     */
    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    /**
     * Root of the response, in which both the list and each of its elements may be null.
     */
    data class Data(
        val getLatestStatements: List<GetLatestStatement?>?
    ) : k_2.a_2 {
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: p_2) {
                // Items are written in order, and a null element is written as null rather than
                // skipped, so list positions are kept. If the lambda gets a null list, it writes
                // no items.
                writer.g(FIELDS[0], getLatestStatements) { list: List<GetLatestStatement?>?, listItemWriter: p_2.a_2 ->
                    list?.forEach { statement ->
                        listItemWriter.b(if (statement != null) GetLatestStatementMarshaller(statement) else null)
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
                ResponseField(
                    ResponseField.Type.LIST,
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
                    ResponseField(
                        ResponseField.Type.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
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
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.i("__typename", "__typename", false)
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
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.i("id", "id", true),
                ResponseField.b_2.h("statementDate", "statementDate", true),
                ResponseField.b_2.i("statementType", "statementType", true),
                ResponseField.b_2.i("statementTypeDesc", "statementTypeDesc", true),
                ResponseField.b_2.i("accountId", "accountId", true),
                ResponseField.b_2.i("customerId", "customerId", true),
                ResponseField.b_2.i("productType", "productType", true),
                ResponseField.b_2.i("productName", "productName", true),
                ResponseField.b_2.i("currencyCode", "currencyCode", true),
                ResponseField.b_2.i("fileId", "fileId", true),
                ResponseField.b_2.i("formattedFileName", "formattedFileName", true),
                ResponseField.b_2.i("url", "url", true),
                ResponseField.b_2.i("productCode", "productCode", true),
                ResponseField.b_2.g("statementBackPage", "statementBackPage", null, true),
                ResponseField.b_2.g("promotionOffers", "promotionOffers", null, true),
                ResponseField.b_2.g("importantNotice", "importantNotice", null, true)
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
        val QUERY_DOCUMENT: String = h_2.a(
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
        val OPERATION_NAME: l_2 = object : l_2 {
            override fun name(): String = "getLatestStatements"
        }
    }
}

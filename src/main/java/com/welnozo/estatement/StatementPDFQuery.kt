/*
 * Defines the StatementPDF GraphQL query. It holds one StatementRequestVO input, exposes it as the
 * query variable, and supplies the query text and operation name. It also supplies a mapper that
 * turns a response into Data holding an optional GetStatementPDF. The name statementRequestVO must
 * match in three places: the variables object, the input argument in Data.FIELDS, and
 * $statementRequestVO in QUERY_DOCUMENT. Parsing reads GetStatementPDF.FIELDS by index, so that
 * array, the constructor parameter order and the query selection must stay aligned.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.StatementRequestVO
import java.io.IOException
import marshallers.GetStatementPDFMarshaller
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.e_2
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2

data class StatementPDFQuery(val statementRequestVO: StatementRequestVO) :
    m_2<StatementPDFQuery.Data, StatementPDFQuery.Data, k_2.b_2> {

    @Transient
    private val variables = object : k_2.b_2() {
        // Builds a fresh map on each call, keyed by the variable name the query declares.
        override fun c() = mutableMapOf<String, Any>("statementRequestVO" to statementRequestVO)

        // Writes the input under that same key through the value's own marshaller.
        override fun b() =
            e_2 { writer -> writer.e("statementRequestVO", statementRequestVO.marshaller()) }
    }

    data class Data(val getStatementPDF: GetStatementPDF?) : k_2.a_2 {
        companion object {
            /**
             * The input argument refers to the variable by name instead of embedding the request.
             * Renaming it here without also changing the variables object and the query text would
             * break the link.
             */
            val FIELDS = arrayOf(
                ResponseField(
                    ResponseField.Type.OBJECT,
                    "getStatementPDF",
                    "getStatementPDF",
                    mapOf(
                        "input" to
                                mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "statementRequestVO"
                                )
                    ),
                    true,
                    emptyList()
                )
            )
        }

        /**
         * Writes the single field, passing null when getStatementPDF is absent instead of building
         * a marshaller.
         */
        override fun marshaller() = object : q7.k_2 {
            override fun a(writer: p_2) {
                writer.c(FIELDS[0], getStatementPDF?.let { GetStatementPDFMarshaller(it) })
            }
        }
    }

    data class GetStatementPDF(
        val __typename: String,
        val pdf: String?,
        val isEncode: Boolean?,
        val lenght: Any?,
        val statementID: String?,
        val documentType: Int?,
        val sourceFlag: String?,
        val fileName: String?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.i(
                    "__typename",
                    "__typename",
                    false
                ),
                ResponseField.b_2.i("pdf", "pdf", true),
                ResponseField.b_2.a("isEncode", "isEncode", true),
                ResponseField.b_2.b(
                    CustomType.LONG,
                    "lenght",
                    "lenght",
                    true
                ),
                ResponseField.b_2.i("statementID", "statementID", true),
                ResponseField.b_2.f("documentType", "documentType", true),
                ResponseField.b_2.i("sourceFlag", "sourceFlag", true),
                ResponseField.b_2.i("fileName", "fileName", true)
            )
        }
    }

    class DataFieldMapper() : j_2<Data> {

        /**
         * Builds Data by reading the one object field, then reads each GetStatementPDF field by
         * its FIELDS index inside the lambda, in constructor parameter order.
         */
        override fun a(reader: q7.l_2): Data {
            return Data(
                reader.d(
                    Data.FIELDS[0]
                ) { reader ->
                    GetStatementPDF(
                        reader.f(
                            GetStatementPDF.FIELDS[0]
                        )!!,
                        reader.f(
                            GetStatementPDF.FIELDS[1]
                        ),
                        reader.b(
                            GetStatementPDF.FIELDS[2]
                        ),
                        reader.c(
                            GetStatementPDF.FIELDS[3] as ResponseField.CustomTypeField
                        ),
                        reader.f(
                            GetStatementPDF.FIELDS[4]
                        ),
                        reader.h(
                            GetStatementPDF.FIELDS[5]
                        ),
                        reader.f(
                            GetStatementPDF.FIELDS[6]
                        ),
                        reader.f(
                            GetStatementPDF.FIELDS[7]
                        )
                    )
                }
            )
        }
    }

    override fun a(): String = QUERY_DOCUMENT

    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    override fun d(): k_2.b_2 = variables

    /**
     * Returns its input unchanged, because Data serves as both the parsed type and the result
     * type.
     */
    override fun e(data: Data?) = data

    /**
     * Returns a new mapper on each call; the mapper keeps no state.
     */
    override fun f(): j_2<Data> =
        DataFieldMapper()

    override fun c(): String = "0f7bc99809b3e25bbd7d0296710b4c3cef017e3372d5fa8e2db097e5ad213256"

    override fun name() = OPERATION_NAME

    companion object {
        /**
         * The selection order here matches GetStatementPDF.FIELDS, so fields must be added or
         * removed in both places together.
         */
        val QUERY_DOCUMENT: String = h_2.a(
            "query StatementPDF(\$statementRequestVO: StatementRequestVO!) {\n" +
                    "  getStatementPDF(input: \$statementRequestVO) {\n" +
                    "    __typename\n" +
                    "    pdf\n" +
                    "    isEncode\n" +
                    "    lenght\n" +
                    "    statementID\n" +
                    "    documentType\n" +
                    "    sourceFlag\n" +
                    "    fileName\n" +
                    "  }\n" +
                    "}"
        )
        val OPERATION_NAME = object : l_2 {
            override fun name() = "StatementPDF"
        }
    }
}

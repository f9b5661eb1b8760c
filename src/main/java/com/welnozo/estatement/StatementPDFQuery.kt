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
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class StatementPDFQuery(val statementRequestVO: StatementRequestVO) :
    Query<StatementPDFQuery.Data, StatementPDFQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<StatementPDFQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<StatementPDFQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<StatementPDFQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<StatementPDFQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a fresh map on each call, keyed by the variable name the query declares.
        override fun valueMap() = mutableMapOf<String, Any>("statementRequestVO" to statementRequestVO)

        // Writes the input under that same key through the value's own marshaller.
        override fun marshaller() =
            InputFieldMarshaller { writer -> writer.writeObject("statementRequestVO", statementRequestVO.marshaller()) }
    }

    data class Data(val getStatementPDF: GetStatementPDF?) : Operation.Data {
        companion object {
            /**
             * The input argument refers to the variable by name instead of embedding the request.
             * Renaming it here without also changing the variables object and the query text would
             * break the link.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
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
        override fun marshaller() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], getStatementPDF?.let { GetStatementPDFMarshaller(it) })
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
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pdf", "pdf", null, true, null),
                ResponseField.forBoolean("isEncode", "isEncode", null, true, null),
                ResponseField.forCustomType("lenght", "lenght", null, true, CustomType.LONG, null),
                ResponseField.forString("statementID", "statementID", null, true, null),
                ResponseField.forInt("documentType", "documentType", null, true, null),
                ResponseField.forString("sourceFlag", "sourceFlag", null, true, null),
                ResponseField.forString("fileName", "fileName", null, true, null)
            )
        }
    }

    class DataFieldMapper() : ResponseFieldMapper<Data> {

        /**
         * Builds Data by reading the one object field, then reads each GetStatementPDF field by
         * its FIELDS index inside the lambda, in constructor parameter order.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject(
                    Data.FIELDS[0]
                ) { reader ->
                    GetStatementPDF(
                        reader.readString(
                            GetStatementPDF.FIELDS[0]
                        )!!,
                        reader.readString(
                            GetStatementPDF.FIELDS[1]
                        ),
                        reader.readBoolean(
                            GetStatementPDF.FIELDS[2]
                        ),
                        reader.readCustomType(
                            GetStatementPDF.FIELDS[3] as ResponseField.CustomTypeField
                        ),
                        reader.readString(
                            GetStatementPDF.FIELDS[4]
                        ),
                        reader.readInt(
                            GetStatementPDF.FIELDS[5]
                        ),
                        reader.readString(
                            GetStatementPDF.FIELDS[6]
                        ),
                        reader.readString(
                            GetStatementPDF.FIELDS[7]
                        )
                    )
                }
            )
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    /**
     * Returns its input unchanged, because Data serves as both the parsed type and the result
     * type.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Returns a new mapper on each call; the mapper keeps no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        DataFieldMapper()

    override fun operationId(): String = "0f7bc99809b3e25bbd7d0296710b4c3cef017e3372d5fa8e2db097e5ad213256"

    override fun name() = OPERATION_NAME

    companion object {
        /**
         * The selection order here matches GetStatementPDF.FIELDS, so fields must be added or
         * removed in both places together.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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
        val OPERATION_NAME = object : OperationName {
            override fun name() = "StatementPDF"
        }
    }
}

/*
 * Defines a GraphQL query with no variables that reads one nullable enum field, noBudgetsStatus,
 * and converts it between its wire string and the NoBudgetsStatus enum. The overrides return the
 * query text, name and fixed operation id held in the companion. b hands the operation and its
 * flags to q7.g_2.a to build the request body. NoBudgetStatusMapper turns a response into Data,
 * and Data's marshaller writes the enum back, so both directions depend on the same fields[0]
 * entry.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.NoBudgetsStatus
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class NoBudgetStatusQuery : Query<NoBudgetStatusQuery.Data, NoBudgetStatusQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<NoBudgetStatusQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<NoBudgetStatusQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<NoBudgetStatusQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<NoBudgetStatusQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = queryText

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = operationName

    override fun operationId(): String = OPERATION_ID

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Response data passes through unchanged, so a null input gives a null result.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = NoBudgetStatusMapper()

    data class Data(val noBudgetsStatus: NoBudgetsStatus?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null status writes null, which the field allows because the ResponseField's
                // optional argument is true.
                writer.writeString(fields[0], noBudgetsStatus?.rawValue)
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forEnum("noBudgetsStatus",
                    "noBudgetsStatus",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    class NoBudgetStatusMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // Unrecognised raw values map to UNKNOWN__, a missing value stays null
            val status = responseReader.readString(Data.fields[0])?.let { raw ->
                NoBudgetsStatus.values().firstOrNull { it.rawValue == raw }
                    ?: NoBudgetsStatus.UNKNOWN__
            }
            return Data(status)
        }
    }

    companion object {
        val operationName: OperationName = object : OperationName {
            override fun name(): String = "getNoBudgetStatus"
        }
        val queryText: String = QueryDocumentMinifier.minify(
            """
            query getNoBudgetStatus {
              noBudgetsStatus
            }
            """.trimIndent()
        )
        const val OPERATION_ID: String = "d305af368e16f05f999cfcdcc66e75c74966f4588a7adc17ea1907aab501fc60"
    }
}

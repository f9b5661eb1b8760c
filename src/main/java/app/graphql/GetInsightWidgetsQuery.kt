/*
 * Describes a GraphQL query with no arguments that returns one string, which may be null. The
 * operation carries no per-instance state: variables, document and operation name all come from
 * shared objects. RequestBodyComposer builds the request body from this object. The field mapper
 * fills Data from the response, and Data's marshaller writes the field back through the same
 * descriptor.
 */
package app.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

@StabilityInferred(parameters = 0)
class GetInsightWidgetsQuery() : Query<GetInsightWidgetsQuery.Data, Any, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<Any> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<Any> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Any> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<Any> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = document

    override fun operationId(): String = operationId

    /**
     * With no arguments there is nothing to capture, so every instance returns the shared
     * EMPTY_VARIABLES.
     */
    val variables: Operation.Variables
        get() = Operation.EMPTY_VARIABLES

    val document: String
        get() = Companion.document

    override fun composeRequestBody(
    autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters) =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * There is no !! here, so a null insightWidgets in the response becomes Data(null) rather than
     * an exception.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(
            reader.readString(Data.responseFields[0])
            ) }

    override fun name(): OperationName = Companion.operation

    val operationId: String = "6e3cb5d634b92d1b3e53baeaa8f6e782d66f79e7ddf07600bbeb1300e89abfc2"

    override fun wrapData(data: GetInsightWidgetsQuery.Data?): Any? = data as Data?

    companion object {
        val document: String = QueryDocumentMinifier.minify("query getInsightWidgets {\n  insightWidgets\n}")

        val operation: OperationName = object: OperationName {
            override fun name(): String = "getInsightWidgets"
        }
    }

    @StabilityInferred(parameters = 0)
    data class Data(val insightWidgets: String?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeString(responseFields[0], insightWidgets) }

        companion object {
            /**
             * The empty map means the field takes no arguments, and true marks it nullable, which
             * matches the String? in Data.
             */
            val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("insightWidgets", "insightWidgets", mapOf(), true, emptyList()))
        }
    }
}

/*
 * Describes one GraphQL query that takes a single string key and returns one non-null string. The
 * variables object exposes insightKey both as a map and through an input marshaller. The companion
 * keeps the formatted document and operation name shared by all instances, and RequestBodyComposer
 * builds the request body from this object. The field mapper turns the response into Data, and
 * Data's marshaller writes it back through the same ResponseField descriptor.
 */
package app.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

@StabilityInferred(parameters = 0)
data class GetInsightDetailsQuery(val insightKey: String) : Query<GetInsightDetailsQuery.Data, Any, Operation.Variables> {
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
     * Transient so the anonymous variables object, which captures insightKey, is skipped by JVM
     * serialization; it is also outside data-class equality, which compares only insightKey.
     */
    @Transient
    val variables: Operation.Variables = object: Operation.Variables() {
        // A fresh map is built on every call
        override fun valueMap(): Map<String, Any> = linkedMapOf("insightKey" to insightKey)
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString(
                "insightKey", insightKey
                )
            }
    }

    val document: String
        get() = Companion.document

    override fun composeRequestBody(
    autoPersistQueries: Boolean,
        withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Reads responseFields[0] and forces it with !!, so a null insightDetail in the response
     * throws NullPointerException instead of yielding a Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(
            reader.readString(Data.responseFields[0])!!
            ) }

    override fun name(): OperationName = Companion.operation

    /**
     * Fixed identifier for this operation; it does not vary with insightKey.
     */
    val operationId: String = "d5c14663546d702e82326762c58e077107b8af2cf372ea0cfeba693052b8f4a4"

    /**
     * Null passes through unchanged, while any non-null value that is not this Data throws
     * ClassCastException.
     */
    override fun wrapData(data: GetInsightDetailsQuery.Data?): Any? = data as Data?

    companion object {
        val document: String = QueryDocumentMinifier.minify("query getInsightDetails(\$insightKey: String!) {\n  insightDetail(insightKey: \$insightKey)\n}")

        val operation: OperationName = object: OperationName {
            override fun name(): String = "getInsightDetails"
        }
    }

    @StabilityInferred(parameters = 0)
    data class Data(val insightDetail: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeString(responseFields[0], insightDetail) }

        companion object {
            /**
             * The same descriptor serves both reading and writing; its argument map binds the
             * insightKey argument to the insightKey variable, and false marks the result
             * non-nullable.
             */
            val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("insightDetail", "insightDetail", mapOf("insightKey" to mapOf("kind" to "Variable", "variableName" to "insightKey")), false, emptyList()))
        }
    }
}

/*
 * Describes one GraphQL mutation that sends a single string variable and expects one non-null
 * string back. The variables object gives that value two ways: as a map and through an input
 * marshaller. The companion holds the document text and operation name, and every instance shares
 * them. RequestBodyComposer builds the request body from this object. The field mapper reads the
 * response into Data, and Data's marshaller writes that same field back out through the same
 * ResponseField descriptor.
 */
package app.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

@StabilityInferred(parameters = 0)
data class TrackEventsMutation(val events: String) : Mutation<TrackEventsMutation.Data, Any, Operation.Variables> {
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
     * Marked transient so the anonymous variables object, which captures events, is left out of
     * JVM serialization; as a body property it also plays no part in data-class equality.
     */
    @Transient
    val variables: Operation.Variables = object: Operation.Variables() {
        // A fresh map is built on every call
        override fun valueMap(): Map<String, Any> = linkedMapOf("events" to events)
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString(
                "events", events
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
     * Reads the single descriptor in responseFields; the !! means a null value in the response
     * throws NullPointerException rather than producing a Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(
            reader.readString(Data.responseFields[0])!!
            ) }

    override fun name(): OperationName = Companion.operation

    /**
     * Fixed identifier for the operation; it stays the same whatever events holds.
     */
    val operationId: String = "310ace1e9e6d20356073df1b781a38d2edc5600f2596b5ba88a40cd62e75b430"

    /**
     * The cast lets null pass through as null, while a non-null value that is not this Data throws
     * ClassCastException.
     */
    override fun wrapData(data: TrackEventsMutation.Data?): Any? = data as Data?

    companion object {
        val document: String = QueryDocumentMinifier.minify("mutation trackEvents(\$events: String!) {\n  trackEvents(input: \$events)\n}")

        val operation: OperationName = object: OperationName {
            override fun name(): String = "trackEvents"
        }
    }

    @StabilityInferred(parameters = 0)
    data class Data(val trackEvents: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeString(responseFields[0], trackEvents) }

        companion object {
            /**
             * Shared by the reader in createFieldMapper and the writer in marshaller, so both use
             * the same key; the argument map binds input to the events variable, and false marks
             * the field non-nullable.
             */
            val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("trackEvents", "trackEvents", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "events")), false, emptyList()))
        }
    }
}

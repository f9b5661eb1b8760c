/*
 * Describes one GraphQL query that filters by an InsightsInboxStatus enum and returns one non-null
 * string. The variables object keeps the enum in its value map but writes status.rawValue through
 * the input marshaller. The companion provides the shared document and operation name, and
 * RequestBodyComposer builds the request body from this object. Responses go through the field
 * mapper into Data, which can marshal the field back out with the same descriptor.
 */
package app.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.InsightsInboxStatus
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
data class GetInsightsInboxQuery(val status: InsightsInboxStatus) : Query<GetInsightsInboxQuery.Data, Any, Operation.Variables> {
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
     * Transient so the anonymous variables object, which captures status, is excluded from JVM
     * serialization; data-class equality compares status only.
     */
    @Transient
    val variables: Operation.Variables = object: Operation.Variables() {
        // A fresh map is built on every call
        override fun valueMap(): Map<String, Any> = linkedMapOf("status" to status)
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString(
                "status", status.rawValue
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
     * The !! makes a null insightsInbox in the response throw NullPointerException instead of
     * building a Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(
            reader.readString(Data.responseFields[0])!!
            ) }

    override fun name(): OperationName = Companion.operation

    val operationId: String = "464bdfd8d27ee025380257ecce539c73da89eeda7d65292dd08977769a89950b"

    /**
     * A null argument returns null; a non-null value of another Data type throws
     * ClassCastException.
     */
    override fun wrapData(data: GetInsightsInboxQuery.Data?): Any? = data as Data?

    companion object {
        val document: String = QueryDocumentMinifier.minify("query getInsightsInbox(\$status: InsightsInboxStatus!) {\n  insightsInbox(status: \$status)\n}")

        val operation: OperationName = object: OperationName {
            override fun name(): String = "getInsightsInbox"
        }
    }

    @StabilityInferred(parameters = 0)
    data class Data(val insightsInbox: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeString(responseFields[0], insightsInbox) }

        companion object {
            /**
             * The single descriptor binds the status argument to the status variable, and false
             * marks the returned string non-nullable; both the mapper and the marshaller use it.
             */
            val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("insightsInbox", "insightsInbox", mapOf("status" to mapOf("kind" to "Variable", "variableName" to "status")), false, emptyList()))
        }
    }
}

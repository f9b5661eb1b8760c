/*
 * Defines a GraphQL mutation that has no variables and returns a single non-null boolean,
 * skipSetBudgetsReminder. The request body is built by composeRequestBody from this instance, its
 * normalized QUERY_DOCUMENT and its fixed operation id. ResponseMapper turns the response into
 * SkipSetBudgetsReminderData, and that data can be written back out through its own marshaller.
 * Reading and writing both use the data class's FIELDS array, so the two sides agree on the
 * field's name and type.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class SkipSetBudgetsReminderMutation : Mutation<SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData, SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<SkipSetBudgetsReminderMutation.SkipSetBudgetsReminderData> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = "d1c9f7cfca519d0a43ab5d7e6fb62dd62fc3010071162ebac1a6da2981cceb91"

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The mutation takes no arguments, so the shared empty variables object is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun wrapData(data: SkipSetBudgetsReminderData?): SkipSetBudgetsReminderData? = data

    override fun responseFieldMapper(): ResponseFieldMapper<SkipSetBudgetsReminderData> {
        return ResponseMapper()
    }

    override fun name(): OperationName = OPERATION_NAME

    data class SkipSetBudgetsReminderData(val skipSetBudgetsReminder: Boolean): Operation.Data {
        companion object {
            /**
             * Declares one BOOLEAN field with no arguments and no conditions, and the false flag
             * marks it as not optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forBoolean("skipSetBudgetsReminder", "skipSetBudgetsReminder", emptyMap(), false, emptyList()),
            )
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeBoolean(FIELDS[0], skipSetBudgetsReminder)
                }
            }
        }

        override fun toString(): String = "Data(skipSetBudgetsReminder=$skipSetBudgetsReminder)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SkipSetBudgetsReminderData) return false
            return skipSetBudgetsReminder == other.skipSetBudgetsReminder
        }

        /**
         * Agrees with equals: true hashes to 1 and false to 0.
         */
        override fun hashCode(): Int = if (skipSetBudgetsReminder) 1 else 0
    }

    private class ResponseMapper : ResponseFieldMapper<SkipSetBudgetsReminderData> {
        override fun map(reader: ResponseReader): SkipSetBudgetsReminderData {
            // The field is declared non-optional, so if the response holds no value, the !! throws
            // a NullPointerException instead of returning data.
            val skipSetBudgetsReminder = reader.readBoolean(SkipSetBudgetsReminderData.FIELDS[0])!!
            return SkipSetBudgetsReminderData(skipSetBudgetsReminder)
        }
    }

    companion object {
        /**
         * Normalized once, when the companion object is initialized, and then reused for every
         * request.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation skipSetBudgetsReminder {\n  skipSetBudgetsReminder\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "skipSetBudgetsReminder"
        }
    }
}

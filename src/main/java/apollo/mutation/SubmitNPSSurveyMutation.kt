/*
 * Describes the submitNPSSurvey GraphQL mutation. It carries an NPSSurveyInput, exposes the
 * operation text, name and a fixed hash, and serializes itself to a request body through OperationRequestBodyComposer.
 * Variables are offered both as a map and through InputVariablesMarshaller, which writes the
 * input's own marshaller under "input". Responses are read by SubmitNpsSurveyResponseMapper into
 * Data, and Data writes itself back through the same FIELDS entry.
 */
package apollo.mutation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.type.NPSSurveyInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SubmitNPSSurveyMutation(val input: NPSSurveyInput) :
    Mutation<SubmitNPSSurveyMutation.Data, SubmitNPSSurveyMutation.Data, Operation.Variables>
{

    override fun queryDocument(): String = OPERATION_DOCUMENT

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = variables

    /**
     * The result passes through unchanged, so the wrapped and raw data types are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = SubmitNpsSurveyResponseMapper()

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = "3546c3ecaf0a8582b25bdaf4fdf0466957de63e14caba17678d759664bb64b6d"

    /**
     * Marked transient to keep it out of Java serialization; it reads input from the enclosing
     * instance on every call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables()
    {
        override fun valueMap(): Map<String, Any>
        {
            // LinkedHashMap keeps insertion order; the single key matches the $input variable in
            // the document.
            val valueMap = LinkedHashMap<String, Any>()
            valueMap["input"] = input
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller = InputVariablesMarshaller(this@SubmitNPSSurveyMutation)
    }

    private class InputVariablesMarshaller(private val mutation: SubmitNPSSurveyMutation) : InputFieldMarshaller
    {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter)
        {
            writer.writeObject("input", mutation.input.marshaller())
        }
    }

    data class Data(val submitNPSSurvey: Boolean?) : Operation.Data
    {
        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller
            {
                override fun marshal(writer: ResponseWriter)
                {
                    writer.writeBoolean(FIELDS[0], submitNPSSurvey)
                }
            }

        companion object
        {

            // This map tells the field to take its argument from the operation variable named
            // input.
            private val submitNpsSurveyArguments = mapOf(
                "input" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "input"
                )
            )
            // The field is optional (the true flag) and has no conditions; the reader and the
            // writer both use index 0.
            @JvmStatic
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean(
                    "submitNPSSurvey",
                    "submitNPSSurvey",
                    submitNpsSurveyArguments,
                    true,
                    emptyList()
                )
            )
        }
    }

    class SubmitNpsSurveyResponseMapper : ResponseFieldMapper<Data>
    {
        override fun map(reader: ResponseReader): Data = Data(
            submitNPSSurvey = reader.readBoolean(Data.FIELDS[0])
        )
    }

    companion object
    {


        val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation submitNPSSurvey(\$input: NPSSurveyInput!) {\n" +
                    "  submitNPSSurvey(input: \$input)\n" +
                    "}"
        )
        val OPERATION_NAME = object : OperationName
        {
            override fun name(): String = "submitNPSSurvey"
        }
    }
}

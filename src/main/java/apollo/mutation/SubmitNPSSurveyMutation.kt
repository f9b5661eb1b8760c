/*
 * Describes the submitNPSSurvey GraphQL mutation. It carries an NPSSurveyInput, exposes the
 * operation text, name and a fixed hash, and serializes itself to a request body through g_2.a.
 * Variables are offered both as a map and through InputVariablesMarshaller, which writes the
 * input's own marshaller under "input". Responses are read by SubmitNpsSurveyResponseMapper into
 * Data, and Data writes itself back through the same FIELDS entry.
 */
package apollo.mutation

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.NPSSurveyInput
import java.io.IOException
import o7.j_2
import o7.k_2
import o7.l_2
import okio.ByteString
import apollo.reader.e_2
import apollo.reader.f_2
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.p_2

data class SubmitNPSSurveyMutation(val input: NPSSurveyInput) :
    j_2<SubmitNPSSurveyMutation.Data, SubmitNPSSurveyMutation.Data, k_2.b_2>
{

    override fun a(): String = OPERATION_DOCUMENT

    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = g_2.a(
        this,
        scalarTypeAdapters,
        autoPersistQueries,
        withQueryDocument
    )

    override fun d(): k_2.b_2 = variables

    /**
     * The result passes through unchanged, so the wrapped and raw data types are the same.
     */
    override fun e(data: Data?): Data? = data

    override fun f(): q7.j_2<Data> = SubmitNpsSurveyResponseMapper()

    override fun name(): l_2 = OPERATION_NAME

    override fun c(): String = "3546c3ecaf0a8582b25bdaf4fdf0466957de63e14caba17678d759664bb64b6d"

    /**
     * Marked transient to keep it out of Java serialization; it reads input from the enclosing
     * instance on every call.
     */
    @Transient
    private val variables: k_2.b_2 = object : k_2.b_2()
    {
        override fun c(): Map<String, Any>
        {
            // LinkedHashMap keeps insertion order; the single key matches the $input variable in
            // the document.
            val valueMap = LinkedHashMap<String, Any>()
            valueMap["input"] = input
            return valueMap
        }

        override fun b(): e_2 = InputVariablesMarshaller(this@SubmitNPSSurveyMutation)
    }

    private class InputVariablesMarshaller(private val mutation: SubmitNPSSurveyMutation) : e_2
    {
        @Throws(IOException::class)
        override fun a(writer: f_2)
        {
            writer.e("input", mutation.input.marshaller())
        }
    }

    data class Data(val submitNPSSurvey: Boolean?) : k_2.a_2
    {
        override fun marshaller(): q7.k_2 =
            object : q7.k_2
            {
                override fun a(writer: p_2)
                {
                    writer.d(FIELDS[0], submitNPSSurvey)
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
                ResponseField(
                    ResponseField.Type.BOOLEAN,
                    "submitNPSSurvey",
                    "submitNPSSurvey",
                    submitNpsSurveyArguments,
                    true,
                    emptyList()
                )
            )
        }
    }

    class SubmitNpsSurveyResponseMapper : q7.j_2<Data>
    {
        override fun a(reader: q7.l_2): Data = Data(
            submitNPSSurvey = reader.b(Data.FIELDS[0])
        )
    }

    companion object
    {


        val OPERATION_DOCUMENT: String = h_2.a(
            "mutation submitNPSSurvey(\$input: NPSSurveyInput!) {\n" +
                    "  submitNPSSurvey(input: \$input)\n" +
                    "}"
        )
        val OPERATION_NAME = object : l_2
        {
            override fun name(): String = "submitNPSSurvey"
        }
    }
}

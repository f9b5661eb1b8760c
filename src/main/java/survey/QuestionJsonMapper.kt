/*
 * Builds questionMapper once, at object initialization. It passes QuestionJsonSerializer and then
 * QuestionJsonDeserializer, each with Question2::class.java, to registerTypeAdapter on a new
 * GsonBuilder, then calls create.
 */
package survey

import app.survey.Question2
import com.alnonia.mss.sdk.utils.QuestionJsonDeserializer
import com.alnonia.mss.sdk.utils.QuestionJsonSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Configured JSON mapper with custom serializer/deserializer for questions.
 */
object QuestionJsonMapper {
    @JvmField
    val questionMapper: Gson = GsonBuilder().apply {
        registerTypeAdapter(Question2::class.java, QuestionJsonSerializer())
        registerTypeAdapter(Question2::class.java, QuestionJsonDeserializer())
    }.create()

    /** The Room adapters read the same mapper under this name. */
    @JvmField
    val gson: Gson = questionMapper
}

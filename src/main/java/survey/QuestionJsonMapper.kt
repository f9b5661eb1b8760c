/*
 * Builds questionMapper once, at object initialization. It passes QuestionJsonSerializer and then
 * QuestionJsonDeserializer, each with Question::class.java, to b on a new i_2, then calls a.
 */
package survey

import app.survey.Question
import com.alnonia.mss.sdk.utils.QuestionJsonDeserializer
import com.alnonia.mss.sdk.utils.QuestionJsonSerializer
import sj.h_2
import sj.i_2

/**
 * Configured JSON mapper with custom serializer/deserializer for questions.
 */
object QuestionJsonMapper {
    @JvmField
    val questionMapper: h_2 = i_2().apply {
        b(QuestionJsonSerializer(), Question::class.java)
        b(QuestionJsonDeserializer(), Question::class.java)
    }.a()
}

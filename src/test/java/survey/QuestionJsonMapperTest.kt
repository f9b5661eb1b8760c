/*
 * The survey's question JSON: a question type is written as its key and read back through parse,
 * so a variant after the first underscore is kept, later parts are dropped and an unknown type
 * becomes null.
 */
package survey

import app.survey.Question2
import com.alnonia.mss.sdk.model.Question
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionJsonMapperTest {

    private fun typeOf(json: String): Question2? =
        QuestionJsonMapper.gson.fromJson(json, Question::class.java).questionType

    @Test
    fun typeIsWrittenAsItsKey() {
        val question = Question(1, "", "", app.survey.parse("rating_5"), "", listOf())
        assertTrue(QuestionJsonMapper.gson.toJson(question).contains("\"questionType\":\"rating_5\""))
    }

    @Test
    fun onlyTheFirstVariantIsKept() {
        val type = typeOf("{\"questionType\":\"text_a_b\"}")
        assertTrue(type is Question2.TextQuestion)
        assertEquals("a", type!!.variant)
    }

    @Test
    fun unknownTypeReadsAsNull() {
        assertNull(typeOf("{\"questionType\":\"slider_5\"}"))
    }
}

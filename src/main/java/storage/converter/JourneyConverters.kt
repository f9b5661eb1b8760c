/*
 * Room type converters of Journey: its question list is stored in one text column as the JSON
 * that QuestionJsonMapper writes (the generated adapters of storage.room call the mapper directly).
 */
package storage.converter

import androidx.room.TypeConverter
import com.alnonia.mss.sdk.model.Question
import com.google.gson.reflect.TypeToken
import survey.QuestionJsonMapper

class JourneyConverters {
    @TypeConverter
    fun fromQuestionList(questionList: List<Question>): String = QuestionJsonMapper.gson.toJson(questionList)

    @TypeConverter
    fun toQuestionList(json: String): List<Question> =
        QuestionJsonMapper.gson.fromJson(json, TypeToken.getParameterized(List::class.java, Question::class.java).type)
}

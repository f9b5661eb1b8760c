/*
 * Builds a Question2 by passing parse the string value of the argument, or an empty string when
 * the argument is null.
 */
package com.alnonia.mss.sdk.utils

import app.survey.Question2
import app.survey.parse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class QuestionJsonDeserializer : JsonDeserializer<Question2> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Question2? {
        val json = json?.asString ?: ""
        return parse(json)
    }
}

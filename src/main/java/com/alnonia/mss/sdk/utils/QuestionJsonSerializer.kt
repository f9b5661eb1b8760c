/*
 * Serializes a Question2 as a JsonPrimitive built from its key alone, and a null question passes null.
 */
package com.alnonia.mss.sdk.utils

import app.survey.Question2
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class QuestionJsonSerializer : JsonSerializer<Question2> {
    override fun serialize(question: Question2?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(question?.key)
    }
}

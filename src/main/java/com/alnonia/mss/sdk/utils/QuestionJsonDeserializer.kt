/*
 * Builds a Question2 by passing parse the value of h() on the argument, or an empty string when
 * the argument is null.
 */
package com.alnonia.mss.sdk.utils

import app.survey.Question2
import survey.parse
import sj.l_2
import sj.m_2

class QuestionJsonDeserializer : l_2<Question2> {
    override fun a(json: m_2?): Question2 {
        val json = json?.h() ?: ""
        return parse(json)
    }
}

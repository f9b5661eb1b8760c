/*
 * Serializes a Question2 as a q_2 built from its key alone, and a null question passes null.
 */
package com.alnonia.mss.sdk.utils

import app.survey.Question2
import sj.m_2
import sj.q_2
import sj.r_2

class QuestionJsonSerializer : r_2<Question2> {
    override fun serialize(question: Question2?): m_2 {
        return q_2(question?.key)
    }
}

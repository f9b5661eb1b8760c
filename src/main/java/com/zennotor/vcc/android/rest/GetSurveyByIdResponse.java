/*
 * Pairs a SurveyId with its QuestionDescriptionDTO array. The setters take the values as given,
 * and the getters hand back the same references.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetSurveyByIdResponse
{
   private QuestionDescriptionDTO[] Questions;

   private String SurveyId;

   public QuestionDescriptionDTO[] getQuestions()
   {
      return Questions;
   }

   public String getSurveyId()
   {
      return SurveyId;
   }

   public void setQuestions(QuestionDescriptionDTO[] Questions)
   {
      this.Questions = Questions;
   }

   public void setSurveyId(String SurveyId)
   {
      this.SurveyId = SurveyId;
   }
   @Override
   public String toString()
   {
      // The id prints first, then the questions through Arrays.toString, which shows null for an
      // unset array.
      return "GetSurveyByIdResponse: [SurveyId: " + SurveyId+ ", Questions: " + Arrays.toString(Questions)+ "]";
   }

}

/*
 * Holds a SurveyId and a QuestionDescriptionDTO array. It has the same fields, accessors and
 * toString layout as GetSurveyByIdResponse, but it is a separate type.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetSurveyForCustomerResponse 
{
   /**
    * Stored by reference, so the getter returns the very array the setter received, not a copy.
    */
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
      return "GetSurveyForCustomerResponse: [SurveyId: " + SurveyId+ ", Questions: " + Arrays.toString(Questions)+ "]";
   }

}

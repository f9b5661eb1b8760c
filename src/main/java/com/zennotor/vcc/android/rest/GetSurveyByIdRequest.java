/*
 * Holds one SurveyId string behind a getter and a setter; it is null until set, and toString
 * echoes it.
 */
package com.zennotor.vcc.android.rest;

public class GetSurveyByIdRequest 
{
   private String SurveyId;

   public String getSurveyId()
   {
      return SurveyId;
   }

   public void setSurveyId(String SurveyId)
   {
      this.SurveyId = SurveyId;
   }
   @Override
   public String toString()
   {
      return "GetSurveyByIdRequest: [SurveyId: " + SurveyId+ "]";
   }

}

/*
 * Holds one InitParams string through a plain getter and setter, and echoes it in toString; while
 * unset it reads as null.
 */
package com.zennotor.vcc.android.rest;

public class GetInitParamsForInteractionTypeResponse
{
   private String InitParams;

   public String getInitParams()
   {
      return InitParams;
   }

   public void setInitParams(String InitParams)
   {
      this.InitParams = InitParams;
   }
   @Override
   public String toString()
   {
      return "GetInitParamsForInteractionTypeResponse: [InitParams: " + InitParams+ "]";
   }

}

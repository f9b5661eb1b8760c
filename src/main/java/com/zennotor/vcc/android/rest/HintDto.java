/*
 * Pairs a ShowHint flag with a DisplayedHintTextKey string. The two are set independently, so
 * nothing stops a key being set while ShowHint stays false.
 */
package com.zennotor.vcc.android.rest;

public class HintDto
{
   private String DisplayedHintTextKey;

   /**
    * This is a primitive boolean, so it stays false until setShowHint(true) runs.
    */
   private boolean ShowHint;

   public String getDisplayedHintTextKey()
   {
      return DisplayedHintTextKey;
   }

   public boolean getShowHint()
   {
      return ShowHint;
   }

   public void setDisplayedHintTextKey(String DisplayedHintTextKey)
   {
      this.DisplayedHintTextKey = DisplayedHintTextKey;
   }

   public void setShowHint(boolean ShowHint)
   {
      this.ShowHint = ShowHint;
   }
   @Override
   public String toString()
   {
      return "HintDto: [DisplayedHintTextKey: " + DisplayedHintTextKey+ ", ShowHint: " + ShowHint+ "]";
   }

}

/*
 * Pairs an IsAvailable flag with a WorkingHours text, using plain accessors and a toString.
 */
package com.zennotor.vcc.android.rest;

public class GetOutOfWorkingHoursResponse 
{
   /**
    * This is a primitive boolean, so it reads false until setIsAvailable(true) runs, and there is
    * no unset state apart from false.
    */
   private boolean IsAvailable;

   private String WorkingHours;

   public boolean getIsAvailable()
   {
      return IsAvailable;
   }

   public String getWorkingHours()
   {
      return WorkingHours;
   }

   public void setIsAvailable(boolean IsAvailable)
   {
      this.IsAvailable = IsAvailable;
   }

   public void setWorkingHours(String WorkingHours)
   {
      this.WorkingHours = WorkingHours;
   }
   @Override
   public String toString()
   {
      return "GetOutOfWorkingHoursResponse: [IsAvailable: " + IsAvailable+ ", WorkingHours: " + WorkingHours+ "]";
   }

}

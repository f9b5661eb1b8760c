/*
 * Adds EntryType and MediumType strings to whatever SafeExternalRestRequest provides. Both default
 * to null and are set through their own setters.
 */
package com.zennotor.vcc.android.rest;

public class GetOutOfWorkingHoursRequest extends SafeExternalRestRequest
{
   private String EntryType;

   private String MediumType;

   public String getEntryType()
   {
      return EntryType;
   }

   public String getMediumType()
   {
      return MediumType;
   }

   public void setEntryType(String EntryType)
   {
      this.EntryType = EntryType;
   }

   public void setMediumType(String MediumType)
   {
      this.MediumType = MediumType;
   }
   @Override
   public String toString()
   {
      // The base class's toString output is nested in an inner bracket after this class's two
      // fields.
      return "GetOutOfWorkingHoursRequest: [EntryType: " + EntryType+ ", MediumType: " + MediumType+ ", [" + super.toString() + "]]";
   }

}

/*
 * Holds a PartyId string that is null until setPartyId runs, with accessors and a toString that
 * echoes it.
 */
package com.zennotor.vcc.android.rest;

public class GetPdfSummaryRequest
{
   private String PartyId;

   public String getPartyId()
   {
      return PartyId;
   }

   public void setPartyId(String PartyId)
   {
      this.PartyId = PartyId;
   }
   @Override
   public String toString()
   {
      return "GetPdfSummaryRequest: [PartyId: " + PartyId+ "]";
   }

}

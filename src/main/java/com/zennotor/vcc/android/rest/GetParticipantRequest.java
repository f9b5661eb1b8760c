/*
 * Holds one PublicPartyId string behind a getter and a setter; it is null until set, and toString
 * echoes it.
 */
package com.zennotor.vcc.android.rest;

public class GetParticipantRequest 
{
   private String PublicPartyId;

   public String getPublicPartyId()
   {
      return PublicPartyId;
   }

   public void setPublicPartyId(String PublicPartyId)
   {
      this.PublicPartyId = PublicPartyId;
   }
   @Override
   public String toString()
   {
      return "GetParticipantRequest: [PublicPartyId: " + PublicPartyId+ "]";
   }

}

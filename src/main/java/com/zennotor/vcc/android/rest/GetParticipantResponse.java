/*
 * Wraps a single Participant reference that is stored and returned as given; toString prints that
 * Participant's own string form, or null when none was set.
 */
package com.zennotor.vcc.android.rest;

public class GetParticipantResponse 
{
   private Participant Participant;

   public Participant getParticipant()
   {
      return Participant;
   }

   public void setParticipant(Participant Participant)
   {
      this.Participant = Participant;
   }
   @Override
   public String toString()
   {
      return "GetParticipantResponse: [Participant: " + Participant+ "]";
   }

}

/*
 * Carries one PartyRole as InitiatingSide; it is null until setInitiatingSide runs, and toString
 * prints the role's own string form.
 */
package com.zennotor.vcc.android.rest;

public class InteractionBeginHoldDTO 
{
   private PartyRole InitiatingSide;

   public PartyRole getInitiatingSide()
   {
      return InitiatingSide;
   }

   public void setInitiatingSide(PartyRole InitiatingSide)
   {
      this.InitiatingSide = InitiatingSide;
   }
   @Override
   public String toString()
   {
      return "InteractionBeginHoldDTO: [InitiatingSide: " + InitiatingSide+ "]";
   }

}

/*
 * Carries a single InteractionType value that is null until setInteractionType runs.
 */
package com.zennotor.vcc.android.rest;

public class GetInitParamsForInteractionTypeRequest
{
   private InteractionType InteractionType;

   public InteractionType getInteractionType()
   {
      return InteractionType;
   }

   public void setInteractionType(InteractionType InteractionType)
   {
      this.InteractionType = InteractionType;
   }
   @Override
   public String toString()
   {
      // Concatenation prints the InteractionType's own string form, or null if it is unset.
      return "GetInitParamsForInteractionTypeRequest: [InteractionType: " + InteractionType+ "]";
   }

}

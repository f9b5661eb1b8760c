/*
 * Adds no fields to BaseDTOControlFrame; it only overrides toString to wrap the inherited output.
 */
package com.zennotor.vcc.android.rest;

public class InsufficientBandwidthAvailableDTO extends BaseDTOControlFrame
{
   @Override
   public String toString()
   {
      return "InsufficientBandwidthAvailableDTO: [, [" + super.toString() + "]]";
   }

}

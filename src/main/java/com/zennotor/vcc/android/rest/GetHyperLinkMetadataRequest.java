/*
 * Holds one HyperLink string behind a getter and a setter; it stays null until setHyperLink runs,
 * and toString echoes it.
 */
package com.zennotor.vcc.android.rest;

public class GetHyperLinkMetadataRequest
{
   private String HyperLink;

   public String getHyperLink()
   {
      return HyperLink;
   }

   public void setHyperLink(String HyperLink)
   {
      this.HyperLink = HyperLink;
   }
   @Override
   public String toString()
   {
      return "GetHyperLinkMetadataRequest: [HyperLink: " + HyperLink+ "]";
   }

}

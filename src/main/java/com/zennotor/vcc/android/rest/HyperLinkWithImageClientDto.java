/*
 * Pairs a Link string with a HyperLinkName, both null until their setters run;
 * GetHyperLinkWithImageByClientDto holds arrays of these.
 */
package com.zennotor.vcc.android.rest;

public class HyperLinkWithImageClientDto 
{
   private String HyperLinkName;

   private String Link;

   public String getHyperLinkName()
   {
      return HyperLinkName;
   }

   public String getLink()
   {
      return Link;
   }

   public void setHyperLinkName(String HyperLinkName)
   {
      this.HyperLinkName = HyperLinkName;
   }

   public void setLink(String Link)
   {
      this.Link = Link;
   }
   @Override
   public String toString()
   {
      // Prints Link before HyperLinkName, the reverse of the order the fields are declared in.
      return "HyperLinkWithImageClientDto: [Link: " + Link+ ", HyperLinkName: " + HyperLinkName+ "]";
   }

}

/*
 * Wraps an array of HyperLinkWithImageClientDto entries behind a getter and a setter that hand
 * over the same array reference.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetHyperLinkWithImageByClientDto 
{
   private HyperLinkWithImageClientDto[] Hyperlinks;

   public HyperLinkWithImageClientDto[] getHyperlinks()
   {
      return Hyperlinks;
   }

   public void setHyperlinks(HyperLinkWithImageClientDto[] Hyperlinks)
   {
      this.Hyperlinks = Hyperlinks;
   }
   @Override
   public String toString()
   {
      // Arrays.toString renders each entry through HyperLinkWithImageClientDto.toString, so this
      // prints link and name pairs; a null array prints null.
      return "GetHyperLinkWithImageByClientDto: [Hyperlinks: " + Arrays.toString(Hyperlinks)+ "]";
   }

}

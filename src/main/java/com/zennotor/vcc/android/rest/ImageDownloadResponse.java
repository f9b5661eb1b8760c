/*
 * Carries raw Image bytes, stored by reference, together with an ImageAdType value.
 */
package com.zennotor.vcc.android.rest;

public class ImageDownloadResponse 
{
   private byte[] Image;

   /**
    * Stays null until setType runs, so a switch on it throws NullPointerException unless null is
    * checked first.
    */
   private ImageAdType Type;

   public byte[] getImage()
   {
      return Image;
   }

   public ImageAdType getType()
   {
      return Type;
   }

   public void setImage(byte[] Image)
   {
      this.Image = Image;
   }

   public void setType(ImageAdType Type)
   {
      this.Type = Type;
   }
   @Override
   public String toString()
   {
      return "ImageDownloadResponse: [Image: " + Image+ ", Type: " + Type+ "]";
   }

}

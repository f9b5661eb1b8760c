/*
 * Extends RichContentBase with a Title, an ImageUrl and a NavigationUrl. Each is a nullable string
 * with its own getter and setter.
 */
package com.zennotor.vcc.android.rest;

public class ImageRichContent extends RichContentBase
{
   private String ImageUrl;

   private String NavigationUrl;

   private String Title;

   public String getImageUrl()
   {
      return ImageUrl;
   }

   public String getNavigationUrl()
   {
      return NavigationUrl;
   }

   public String getTitle()
   {
      return Title;
   }

   public void setImageUrl(String ImageUrl)
   {
      this.ImageUrl = ImageUrl;
   }

   public void setNavigationUrl(String NavigationUrl)
   {
      this.NavigationUrl = NavigationUrl;
   }

   public void setTitle(String Title)
   {
      this.Title = Title;
   }
   @Override
   public String toString()
   {
      // Prints the three strings in title, image and navigation order, then nests the
      // RichContentBase toString output in an inner bracket.
      return "ImageRichContent: [Title: " + Title+ ", ImageUrl: " + ImageUrl+ ", NavigationUrl: " + NavigationUrl+ ", [" + super.toString() + "]]";
   }

}

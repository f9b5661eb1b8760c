/*
 * Bundles a hyperlink with its name, extension, description and raw image bytes. Every field is
 * null until its setter runs, and each accessor stores or returns exactly the value or reference
 * it was handed.
 */
package com.zennotor.vcc.android.rest;

public class GetHyperLinkMetadataResponse
{
   private String Description;

   private String Extension;

   private String HyperLink;

   /**
    * The array is kept by reference, so changes made by whoever passed it in, or by whoever reads
    * it back, show through this object.
    */
   private byte[] ImageBytes;

   private String Name;

   public String getDescription()
   {
      return Description;
   }

   public String getExtension()
   {
      return Extension;
   }

   public String getHyperLink()
   {
      return HyperLink;
   }

   public byte[] getImageBytes()
   {
      return ImageBytes;
   }

   public String getName()
   {
      return Name;
   }

   public void setDescription(String Description)
   {
      this.Description = Description;
   }

   public void setExtension(String Extension)
   {
      this.Extension = Extension;
   }

   public void setHyperLink(String HyperLink)
   {
      this.HyperLink = HyperLink;
   }

   public void setImageBytes(byte[] ImageBytes)
   {
      this.ImageBytes = ImageBytes;
   }

   public void setName(String Name)
   {
      this.Name = Name;
   }
   @Override
   public String toString()
   {
      // The printed order, starting with ImageBytes, differs from the order the fields are
      // declared in.
      return "GetHyperLinkMetadataResponse: [ImageBytes: " + ImageBytes+ ", Name: " + Name+ ", Extension: " + Extension+ ", HyperLink: " + HyperLink+ ", Description: " + Description+ "]";
   }

}

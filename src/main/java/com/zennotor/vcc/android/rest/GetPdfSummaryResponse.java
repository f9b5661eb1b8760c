/*
 * Carries the PdfFile byte array by reference, so the setter and the getter share one array and
 * edits made through either show in the other.
 */
package com.zennotor.vcc.android.rest;

public class GetPdfSummaryResponse 
{
   private byte[] PdfFile;

   public byte[] getPdfFile()
   {
      return PdfFile;
   }

   public void setPdfFile(byte[] PdfFile)
   {
      this.PdfFile = PdfFile;
   }
   @Override
   public String toString()
   {
      return "GetPdfSummaryResponse: [PdfFile: " + PdfFile+ "]";
   }

}

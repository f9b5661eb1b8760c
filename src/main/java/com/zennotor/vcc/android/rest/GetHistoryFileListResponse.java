/*
 * Carries an array of FileHistoryItemDto values and hands back the same array reference it was
 * given through setHistoryFiles.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class GetHistoryFileListResponse 
{
   private FileHistoryItemDto[] HistoryFiles;

   public FileHistoryItemDto[] getHistoryFiles()
   {
      return HistoryFiles;
   }

   public void setHistoryFiles(FileHistoryItemDto[] HistoryFiles)
   {
      this.HistoryFiles = HistoryFiles;
   }
   @Override
   public String toString()
   {
      // Arrays.toString prints each element's own toString, and prints null when no array was set.
      return "GetHistoryFileListResponse: [HistoryFiles: " + Arrays.toString(HistoryFiles)+ "]";
   }

}

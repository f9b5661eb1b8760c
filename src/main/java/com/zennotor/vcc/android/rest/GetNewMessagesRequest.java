/*
 * Names two markers, the external id of the last message and the external id of the last sent
 * file. Each is a nullable string set on its own, and toString echoes both.
 */
package com.zennotor.vcc.android.rest;

public class GetNewMessagesRequest
{
   /**
    * Left null when unset, and toString then prints the word null in its place.
    */
   private String LastMessageExternalId;

   private String LastSentFileExternalId;

   public String getLastMessageExternalId()
   {
      return LastMessageExternalId;
   }

   public String getLastSentFileExternalId()
   {
      return LastSentFileExternalId;
   }

   public void setLastMessageExternalId(String LastMessageExternalId)
   {
      this.LastMessageExternalId = LastMessageExternalId;
   }

   public void setLastSentFileExternalId(String LastSentFileExternalId)
   {
      this.LastSentFileExternalId = LastSentFileExternalId;
   }
   @Override
   public String toString()
   {
      return "GetNewMessagesRequest: [LastMessageExternalId: " + LastMessageExternalId+ ", LastSentFileExternalId: " + LastSentFileExternalId+ "]";
   }

}

/*
 * Holds a single int count of unread messages.
 */
package com.zennotor.vcc.android.rest;

public class GetUnreadMessagesCountResponse
{
   /**
    * This is a primitive int, so it reads 0 until setUnreadMessagesCount runs, and an unset count
    * cannot be told apart from zero.
    */
   private int UnreadMessagesCount;

   public int getUnreadMessagesCount()
   {
      return UnreadMessagesCount;
   }

   public void setUnreadMessagesCount(int UnreadMessagesCount)
   {
      this.UnreadMessagesCount = UnreadMessagesCount;
   }
   @Override
   public String toString()
   {
      return "GetUnreadMessagesCountResponse: [UnreadMessagesCount: " + UnreadMessagesCount+ "]";
   }

}

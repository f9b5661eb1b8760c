/*
 * Pairs a From date with a PageSize, using plain accessors and a toString.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class GetRecentChatMessagesRequest 
{
   /**
    * java.util.Date is mutable and is stored by reference, so changing the caller's Date
    * afterwards changes this request too.
    */
   private Date From;

   /**
    * Reads 0 until setPageSize runs.
    */
   private int PageSize;

   public Date getFrom()
   {
      return From;
   }

   public int getPageSize()
   {
      return PageSize;
   }

   public void setFrom(Date From)
   {
      this.From = From;
   }

   public void setPageSize(int PageSize)
   {
      this.PageSize = PageSize;
   }
   @Override
   public String toString()
   {
      return "GetRecentChatMessagesRequest: [PageSize: " + PageSize+ ", From: " + From+ "]";
   }

}

/*
 * Wraps only a phone number, stored as given with no format check, for an outbound WhatsApp
 * request.
 */
package com.zennotor.vcc.android.rest;

public class WhatsAppSendOutboundCustomerData {
  private String PhoneNumber;

  public String getPhoneNumber() {
    return PhoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.PhoneNumber = phoneNumber;
  }

  @Override
  public String toString() {
    return "WhatsAppSendOutboundCustomerData: [" +
        "PhoneNumber: " + PhoneNumber + "]";
  }
}

/*
 * Holds an outbound WhatsApp customer's phone number with the answer deadline in two forms, whole
 * seconds left as an int and a preformatted text, plus a timeout flag.
 */
package com.zennotor.vcc.android.rest;

public class WhatsAppOutboundCustomerData {
  /**
   * Nothing here keeps LeftToAnswerInSecond, TimeLeftToAnswer and TimeoutReached consistent; each
   * is set independently.
   */
  private int LeftToAnswerInSecond;
  private String PhoneNumber;
  /**
   * Stored as text, so its format is whatever the sender supplied; nothing parses it.
   */
  private String TimeLeftToAnswer;
  private boolean TimeoutReached;

  public int getLeftToAnswerInSecond() {
    return LeftToAnswerInSecond;
  }

  public String getPhoneNumber() {
    return PhoneNumber;
  }

  public String getTimeLeftToAnswer() {
    return TimeLeftToAnswer;
  }

  public boolean getTimeoutReached() {
    return TimeoutReached;
  }

  public void setLeftToAnswerInSecond(int leftToAnswerInSecond) {
    this.LeftToAnswerInSecond = leftToAnswerInSecond;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.PhoneNumber = phoneNumber;
  }

  public void setTimeLeftToAnswer(String timeLeftToAnswer) {
    this.TimeLeftToAnswer = timeLeftToAnswer;
  }

  public void setTimeoutReached(boolean timeoutReached) {
    this.TimeoutReached = timeoutReached;
  }

  @Override
  public String toString() {
    return "WhatsAppOutboundCustomerData: [" +
        "PhoneNumber: " + PhoneNumber +
        ", TimeoutReached: " + this.TimeoutReached +
        ", LeftToAnswerInSecond: " + this.LeftToAnswerInSecond +
        ", TimeLeftToAnswer: " + this.TimeLeftToAnswer + "]";
  }
}

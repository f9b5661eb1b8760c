/*
 * Pairs a remaining answer time, kept as text, with a flag saying whether the timeout was reached;
 * the flag defaults to false and the text to null.
 */
package com.zennotor.vcc.android.rest;

public class WhatsAppTimeLeftToAnswerDto {
  private String TimeLeftToAnswer;
  private boolean TimeoutReached;

  public String getTimeLeftToAnswer() {
    return TimeLeftToAnswer;
  }

  public boolean getTimeoutReached() {
    return TimeoutReached;
  }

  public void setTimeLeftToAnswer(String timeLeftToAnswer) {
    this.TimeLeftToAnswer = timeLeftToAnswer;
  }

  public void setTimeoutReached(boolean timeoutReached) {
    this.TimeoutReached = timeoutReached;
  }

  @Override
  public String toString() {
    return "WhatsAppTimeLeftToAnswerDto: [" +
        "TimeLeftToAnswer: " + TimeLeftToAnswer +
        ", TimeoutReached: " + this.TimeoutReached + "]";
  }
}

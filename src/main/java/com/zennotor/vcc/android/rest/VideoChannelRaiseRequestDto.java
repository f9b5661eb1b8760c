/*
 * Carries one requested video bit rate in kbps, which is 0 until set; nothing validates or
 * defaults it.
 */
package com.zennotor.vcc.android.rest;

public class VideoChannelRaiseRequestDto {
  private int RequestedBitRateKbps;

  public int getRequestedBitRateKbps() {
    return RequestedBitRateKbps;
  }

  public void setRequestedBitRateKbps(int requestedBitRateKbps) {
    this.RequestedBitRateKbps = requestedBitRateKbps;
  }

  @Override
  public String toString() {
    return "VideoChannelRaiseRequestDto: [" +
        "RequestedBitRateKbps: " + this.RequestedBitRateKbps + "]";
  }
}

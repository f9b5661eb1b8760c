/*
 * Describes a video channel probe request as plain fields with getters and setters: when it was
 * made, the requested bit rate in kbps, and how long the probe lasts in milliseconds.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class VideoChannelProbeRequestDto {
  /**
   * Units are given in the names, for example 2000 and 512 for a two-second probe at 512 kbps;
   * nothing checks ranges or sign.
   */
  private int ProbeLengthMilliseconds;
  private Date RequestTimeStamp;
  private int RequestedBitRateKbps;

  public int getProbeLengthMilliseconds() {
    return ProbeLengthMilliseconds;
  }

  public Date getRequestTimeStamp() {
    return RequestTimeStamp;
  }

  public int getRequestedBitRateKbps() {
    return RequestedBitRateKbps;
  }

  public void setProbeLengthMilliseconds(int probeLengthMilliseconds) {
    this.ProbeLengthMilliseconds = probeLengthMilliseconds;
  }

  public void setRequestTimeStamp(Date requestTimeStamp) {
    this.RequestTimeStamp = requestTimeStamp;
  }

  public void setRequestedBitRateKbps(int requestedBitRateKbps) {
    this.RequestedBitRateKbps = requestedBitRateKbps;
  }

  @Override
  public String toString() {
    return "VideoChannelProbeRequestDto: [" +
        "RequestTimeStamp: " + RequestTimeStamp +
        ", RequestedBitRateKbps: " + this.RequestedBitRateKbps +
        ", ProbeLengthMilliseconds: " + this.ProbeLengthMilliseconds + "]";
  }
}

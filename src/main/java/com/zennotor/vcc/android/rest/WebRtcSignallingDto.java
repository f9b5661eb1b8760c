/*
 * Carries one WebRTC signalling message as four strings: a connection direction id, a message
 * type, its data and the peer connection id. All are plain fields with getters and setters.
 */
package com.zennotor.vcc.android.rest;

public class WebRtcSignallingDto {
  private String ConnectionDirectionId;
  /**
   * Data is an opaque string here; no method parses it or checks it against Type.
   */
  private String Data;
  private String RtcPeerConnectionId;
  private String Type;

  public String getConnectionDirectionId() {
    return ConnectionDirectionId;
  }

  public String getData() {
    return Data;
  }

  public String getRtcPeerConnectionId() {
    return RtcPeerConnectionId;
  }

  public String getType() {
    return Type;
  }

  public void setConnectionDirectionId(String connectionDirectionId) {
    this.ConnectionDirectionId = connectionDirectionId;
  }

  public void setData(String data) {
    this.Data = data;
  }

  public void setRtcPeerConnectionId(String rtcPeerConnectionId) {
    this.RtcPeerConnectionId = rtcPeerConnectionId;
  }

  public void setType(String type) {
    this.Type = type;
  }

  @Override
  public String toString() {
    return "WebRtcSignallingDto: [" +
        "ConnectionDirectionId: " + ConnectionDirectionId +
        ", Type: " + this.Type +
        ", Data: " + this.Data +
        ", RtcPeerConnectionId: " + this.RtcPeerConnectionId + "]";
  }
}

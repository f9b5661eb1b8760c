/*
 * Holds the session-creation fields shared by the HTML, mobile and generic session DTO subclasses.
 * These are init parameters, client IP, version, technical client information, unsupported
 * features and an interaction token. Subclasses add nothing except a toString label wrapped around
 * this class's output.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class VccCreateSessionDTOBase {
  private String ClientIpAddress;
  private ClientTechInformation ClientTechInformation;
  private String InitParams;
  private String InteractionToken;
  /**
   * The array is stored and returned by reference, not copied; a null array is allowed and prints
   * as "null" through Arrays.toString.
   */
  private ClientFeature[] UnsupportedFeatures;
  private String Version;

  public String getClientIpAddress() {
    return ClientIpAddress;
  }

  public ClientTechInformation getClientTechInformation() {
    return ClientTechInformation;
  }

  public String getInitParams() {
    return InitParams;
  }

  public String getInteractionToken() {
    return InteractionToken;
  }

  public ClientFeature[] getUnsupportedFeatures() {
    return UnsupportedFeatures;
  }

  public String getVersion() {
    return Version;
  }

  public void setClientIpAddress(String clientIpAddress) {
    this.ClientIpAddress = clientIpAddress;
  }

  public void setClientTechInformation(ClientTechInformation clientTechInformation) {
    this.ClientTechInformation = clientTechInformation;
  }

  public void setInitParams(String initParams) {
    this.InitParams = initParams;
  }

  public void setInteractionToken(String interactionToken) {
    this.InteractionToken = interactionToken;
  }

  public void setUnsupportedFeatures(ClientFeature[] unsupportedFeatures) {
    this.UnsupportedFeatures = unsupportedFeatures;
  }

  public void setVersion(String version) {
    this.Version = version;
  }

  @Override
  public String toString() {
    // Arrays.toString lists each ClientFeature, so the output shows the features themselves rather
    // than an array identity hash. InteractionToken is included in full.
    return "VccCreateSessionDTOBase: [" +
        "InitParams: " + InitParams +
        ", ClientIpAddress: " + this.ClientIpAddress +
        ", Version: " + this.Version +
        ", ClientTechInformation: " + this.ClientTechInformation +
        ", UnsupportedFeatures: " + Arrays.toString(this.UnsupportedFeatures) + ", InteractionToken: " + this.InteractionToken + "]";
  }
}

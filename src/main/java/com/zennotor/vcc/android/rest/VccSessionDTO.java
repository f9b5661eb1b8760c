/*
 * Holds the outcome of creating a session: session and communication identifiers, an error code,
 * informational client codes, a marketing agreement type, and flags for authentication and token
 * expiry. All members are plain fields with getters and setters. Booleans default to false and
 * object fields to null until set.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class VccSessionDTO {
  /**
   * Arrays are kept by reference, not copied, so a caller that modifies the returned array changes
   * this object's state.
   */
  private CreateSessionClientInfoCode[] ClientInfoCodes;
  private boolean ClientIsAuthenticated;
  private String CommunicationId;
  /**
   * No method here derives one field from another; for example, setting ErrorCode leaves SessionId
   * and the flags untouched.
   */
  private CreateSessionErrorCode ErrorCode;
  private MarketingAgreementType MarketingAgreementType;
  private String SessionId;
  private boolean TokenIsExpired;

  public CreateSessionClientInfoCode[] getClientInfoCodes() {
    return ClientInfoCodes;
  }

  public boolean getClientIsAuthenticated() {
    return ClientIsAuthenticated;
  }

  public String getCommunicationId() {
    return CommunicationId;
  }

  public CreateSessionErrorCode getErrorCode() {
    return ErrorCode;
  }

  public MarketingAgreementType getMarketingAgreementType() {
    return MarketingAgreementType;
  }

  public String getSessionId() {
    return SessionId;
  }

  public boolean getTokenIsExpired() {
    return TokenIsExpired;
  }

  public void setClientInfoCodes(CreateSessionClientInfoCode[] clientInfoCodes) {
    this.ClientInfoCodes = clientInfoCodes;
  }

  public void setClientIsAuthenticated(boolean clientIsAuthenticated) {
    this.ClientIsAuthenticated = clientIsAuthenticated;
  }

  public void setCommunicationId(String communicationId) {
    this.CommunicationId = communicationId;
  }

  public void setErrorCode(CreateSessionErrorCode errorCode) {
    this.ErrorCode = errorCode;
  }

  public void setMarketingAgreementType(MarketingAgreementType marketingAgreementType) {
    this.MarketingAgreementType = marketingAgreementType;
  }

  public void setSessionId(String sessionId) {
    this.SessionId = sessionId;
  }

  public void setTokenIsExpired(boolean tokenIsExpired) {
    this.TokenIsExpired = tokenIsExpired;
  }

  @Override
  public String toString() {
    // Arrays.toString renders each client info code, and renders a null array as "null".
    return "VccSessionDTO: [" +
        "SessionId: " + SessionId +
        ", CommunicationId: " + this.CommunicationId +
        ", ErrorCode: " + this.ErrorCode +
        ", MarketingAgreementType: " + this.MarketingAgreementType +
        ", ClientInfoCodes: " + Arrays.toString(this.ClientInfoCodes) + ", ClientIsAuthenticated: " +
        this.ClientIsAuthenticated + ", TokenIsExpired: " + this.TokenIsExpired + "]";
  }
}

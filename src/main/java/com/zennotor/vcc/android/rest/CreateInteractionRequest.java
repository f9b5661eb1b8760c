package com.zennotor.vcc.android.rest;

/** Opens an interaction: the client's network test results, system, media engine and the medium asked for. */
public class CreateInteractionRequest {
    private boolean IsRawTcpConnectionAvailable;
    private long ClientNetworkSpeedTestResultKbps;
    private ClientSystemInfoDTO ClientSystemInfo;
    private ClientMediaEngine ClientMediaEngine;
    private String MediumType;

    public CreateInteractionRequest() {
    }

    public boolean isIsRawTcpConnectionAvailable() {
        return this.IsRawTcpConnectionAvailable;
    }

    public void setIsRawTcpConnectionAvailable(boolean value) {
        this.IsRawTcpConnectionAvailable = value;
    }

    public long getClientNetworkSpeedTestResultKbps() {
        return this.ClientNetworkSpeedTestResultKbps;
    }

    public void setClientNetworkSpeedTestResultKbps(long value) {
        this.ClientNetworkSpeedTestResultKbps = value;
    }

    public ClientSystemInfoDTO getClientSystemInfo() {
        return this.ClientSystemInfo;
    }

    public void setClientSystemInfo(ClientSystemInfoDTO value) {
        this.ClientSystemInfo = value;
    }

    public ClientMediaEngine getClientMediaEngine() {
        return this.ClientMediaEngine;
    }

    public void setClientMediaEngine(ClientMediaEngine value) {
        this.ClientMediaEngine = value;
    }

    public String getMediumType() {
        return this.MediumType;
    }

    public void setMediumType(String value) {
        this.MediumType = value;
    }

    @Override
    public String toString() {
        return "CreateInteractionRequest: [" + "IsRawTcpConnectionAvailable: " + this.IsRawTcpConnectionAvailable + ", ClientNetworkSpeedTestResultKbps: " + this.ClientNetworkSpeedTestResultKbps + ", ClientSystemInfo: " + this.ClientSystemInfo + ", ClientMediaEngine: " + this.ClientMediaEngine + ", MediumType: " + this.MediumType + "]";
    }
}

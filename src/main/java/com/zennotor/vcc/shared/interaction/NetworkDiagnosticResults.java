package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.rest.ClientMediaEngine;

/**
 * What the technical check found out about the network: the measured speed (the speed test hands
 * it over in kbit/s, and the interaction request reads it back as its kbps figure), whether raw TCP
 * and WebSocket connections work, and which media engine the client uses.
 */
public class NetworkDiagnosticResults {
    private double bytesPerSecMeasured;
    private boolean tcpConnectionAvailable;
    private boolean websocketConnectionAvailable;
    private ClientMediaEngine clientMediaEngine;

    public void setBytesPerSecMeasured(double bytesPerSecMeasured) {
        this.bytesPerSecMeasured = bytesPerSecMeasured;
    }

    public long getKiloBytesPerSec() {
        return (long) bytesPerSecMeasured;
    }

    public boolean isRawTCPConnectionAvailable() {
        return tcpConnectionAvailable;
    }

    public void setTcpConnectionAvailable(boolean tcpConnectionAvailable) {
        this.tcpConnectionAvailable = tcpConnectionAvailable;
    }

    public boolean getWebsocketConnectionAvailable() {
        return websocketConnectionAvailable;
    }

    public void setWebsocketConnectionAvailable(boolean websocketConnectionAvailable) {
        this.websocketConnectionAvailable = websocketConnectionAvailable;
    }

    public ClientMediaEngine getClientMediaEngine() {
        return clientMediaEngine;
    }

    public void setClientMediaEngine(ClientMediaEngine clientMediaEngine) {
        this.clientMediaEngine = clientMediaEngine;
    }

    @Override
    public String toString() {
        return "NetworkDiagnosticResults{speed=" + bytesPerSecMeasured + ", tcp=" + tcpConnectionAvailable
                + ", websocket=" + websocketConnectionAvailable + ", engine=" + clientMediaEngine + "}";
    }
}

package com.zennotor.vcc.android.rest;

/** Tells the server that the client app went to the foreground/background or was started/closed. */
public class ClientWindowStateChangeDto {
    private ClientWindowAppState AppState;
    private ClientWindowState State;

    public ClientWindowAppState getAppState() {
        return AppState;
    }

    public void setAppState(ClientWindowAppState value) {
        this.AppState = value;
    }

    public ClientWindowState getState() {
        return State;
    }

    public void setState(ClientWindowState value) {
        this.State = value;
    }

    @Override
    public String toString() {
        return "ClientWindowStateChangeDto: [AppState: " + AppState + ", State: " + State + "]";
    }
}

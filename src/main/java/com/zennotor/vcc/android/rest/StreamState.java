package com.zennotor.vcc.android.rest;

public enum StreamState {
    Streaming,
    Paused,
    Stopped
}

package com.zennotor.vcc.android.rest;

/** One TURN server for WebRTC, as the client settings give it ("url" and "ip"). */
public class TurnUrl {
    private String url;
    private String ip;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "TurnUrl: [url: " + url + ", ip: " + ip + "]";
    }
}

/*
 * Stand-in for org.webrtc.EglBase of Google's WebRTC for Android (libjingle_peerconnection), which no
 * registry here serves. There is no native WebRTC engine behind it: there is no EGL context: a base made here holds none and renders nothing.
 */
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context eglBaseContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }

    public void release() {
    }
}

/*
 * Stands in for the meeting engine's desktop-share conference (libmxds), which the tree lacks.
 * No meeting server is present: starting or joining a conference fails at once through the
 * listener's OnDSError (error 4, "connect server failed", not the proxy error 13), so the screen
 * share provider reports the failure through its start callback; there is no shared screen image,
 * no presenter role and nothing to capture, pause, refresh or stop.
 */
package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;

import java.util.List;

public class MXDSProvider {

    private static final int ERROR_CONNECT_SERVER = 4;

    private final OnDSEventListener listener;

    public MXDSProvider(Context context, OnDSEventListener listener) {
        this.listener = listener;
    }

    public void StartDSConference(MXDSConfConfig config, NetworkProxy proxy, String presenterId) {
        listener.OnDSError(ERROR_CONNECT_SERVER, 0);
    }

    public void JoinDSConference(MXDSConfConfig config, NetworkProxy proxy, String presenterId) {
        listener.OnDSError(ERROR_CONNECT_SERVER, 0);
    }

    public void StopDSConference() {
    }

    public boolean IsPresenter() {
        return false;
    }

    public void StartCaptureView(View view) {
    }

    public void PauseCapture(boolean pause) {
    }

    public void refreshSharing() {
    }

    public void SetViewContainer(ViewGroup container) {
    }

    public void setIgnoredViews(List<String> views) {
    }

    public Bitmap getAttendeeBitmap() {
        return null;
    }

    public void sendAnnotationCommand(int type, int argb, int weight, List<Point> points) {
    }
}

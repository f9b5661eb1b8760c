/*
 * Relays two unrelated callbacks through one shared owner object, casting it to whichever type the
 * called method needs. Progress reports expect a ResponseBuilder owner and become a percentage
 * sent through its callback; invoke expects a y0_2 owner and passes its f value to a player
 * listener's onPlayerError. An owner of the wrong type makes that method throw ClassCastException.
 */
package app.imageloader;

import app.cordova.http.ResponseBuilder;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.j_2;
import com.sc.feature_webview.jsbridge.entity.PluginResult;
import com.sc.feature_webview.jshandler.cordova_http.http.CordovaHttpRequest;

import fd0.o_2;

import ld.r_2;

import pb.y0_2;

public final class PlayerEventBridge implements ImageRequestListener.ListenerDefaults, r_2.a_2, CordovaHttpRequest.ProgressCallback {
    public final Object owner;

    public PlayerEventBridge(Object owner) {
        this.owner = owner;
    }

    @Override // com.sc.feature_webview.jshandler.cordova_http.http.CordovaHttpRequest.ProgressCallback
    public final void onProgress(long current, long total) {
        ResponseBuilder this$0 = (ResponseBuilder) this.owner;
        int i = ResponseBuilder.DEFAULT_VALUE;
        o_2.f(this$0, "this$0");
        // Multiplying by 100.0 makes this double division, so 512 of 2048 gives 25.0; a total of
        // zero gives Infinity or NaN rather than an exception.
        double d = current * 100.0 / total;
        try {
            sj.o_2 progressJson = new sj.o_2();
            progressJson.l("progress", d);
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, progressJson);
            this$0.callback.success(pluginResult);
        } catch (Exception unused) {
        }
    }

    @Override // ld.r_2.a_2
    public final void invoke(Object obj) {
        y0_2 info = (y0_2) this.owner;
        Player.b_2 listener = (Player.b_2) obj;
        int i = j_2.H;
        // The listener arrives as the untyped argument and is cast here, so any other argument
        // type throws.
        listener.onPlayerError(info.f);
    }
}

/*
 * Receives the end of a ThreatMetrix profiling run and turns it into a JS bridge answer. The
 * session ID is first sent to the handler's logger as the screen name. On TMX_OK the bridge gets a
 * JSON object holding the session ID and status; any other status goes to failed and is also
 * logged as an exception.
 */
package app.tmx;

import com.tortazo.threatmetrix.TMXEndNotifier;
import com.tortazo.threatmetrix.TMXProfilingHandle;
import com.tortazo.threatmetrix.TMXStatusCode;
import com.sc.securewebview.jsbridge.CallBackFunction;

import com.sc.feature_ember.jshandler.tmx.EmberTmxHandler;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.AnalyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

// Reports the ThreatMetrix profiling result back through the JS bridge callback.
public final class TmxProfileCallback implements TMXEndNotifier {
    /**
     * Owning handler, whose logger delegate supplies the analytics logger on each use.
     */
    public final EmberTmxHandler handler;
    /**
     * Bridge callback that receives either success or failed for this run.
     */
    public final CallBackFunction callback;

    @Override
    public final void complete(TMXProfilingHandle.Result result) {
        Intrinsics.checkNotNullParameter(this.handler, "this$0");
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        Intrinsics.checkNotNullParameter(result, "result");
        TMXStatusCode status = result.getStatus();
        String sessionID = result.getSessionID();
        ((AnalyticsLogger) this.handler.getLogger().getValue()).setScreenName("EmberTMX sessionid: " + sessionID);

        try {
            // Only TMX_OK counts as success; every other status code is reported with its toString
            // text.
            if (status == TMXStatusCode.TMX_OK) {
                JSONObject object = new JSONObject();
                object.put("session_id", sessionID);
                object.put("profile_status", status.toString());
                this.callback.success(object);
            } else {
                this.callback.failed(status.toString());

               ((AnalyticsLogger) this.handler.getLogger().getValue()).logException(new Exception("EmberTMX profile failed with error: " + status));
            }
        } catch (JSONException e) {
            // A JSON error while building the result still reaches the bridge, as a failure
            // carrying the exception text.
            this.callback.failed(e.toString());
        }

    }

    public TmxProfileCallback(EmberTmxHandler handler, CallBackFunction callback) {
        this.handler = handler;
        this.callback = callback;
    }

}

/*
 * Logs a captcha fragment's outcomes (errors, the user's choice in a dialog, upload results)
 * through the event writer BehaviorActivity registered with the service manager.
 */
package behaviorlog;

import com.alipay.mobile.security.bio.service.BioServiceManager;

import java.util.HashMap;
import java.util.Map;

import event.EventWriter;

public class BehaviorLogger {
    public EventWriter eventWriter;

    public BehaviorLogger() {
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        eventWriter = manager == null ? null : manager.getBioService(EventWriter.class);
    }

    public void logEvent(String event) {
        write(event, new HashMap<>());
    }

    public void logEventValue(String event, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        write(event, params);
    }

    public void logUploadResult(int network, int success, int retCode) {
        Map<String, String> params = new HashMap<>();
        params.put("network", Integer.toString(network));
        params.put("success", Integer.toString(success));
        params.put("retCode", Integer.toString(retCode));
        write("uploadResult", params);
    }

    private void write(String event, Map<String, String> params) {
        if (eventWriter != null) {
            eventWriter.write(event, params);
        }
    }
}

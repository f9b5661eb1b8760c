/*
 * Writes the behaviour captcha's tracking events. BehaviorActivity registers it with the service
 * manager and adds the product's properties to its recorder, which go with every event; the
 * upload callback asks it to retry after a failed upload. Events are written to the log.
 */
package event;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EventWriter {
    public final Recorder recorder = new Recorder();
    public final Retryable retryable = new Retryable();

    public void write(String event, Map<String, String> params) {
        Map<String, String> record = new HashMap<>(recorder.extProperties);
        record.putAll(params);
        Log.d("EventWriter", event + " " + record);
    }

    public static final class Recorder {
        public final Map<String, String> extProperties = new HashMap<>();

        public void addExtProperties(Map<String, String> properties) {
            extProperties.putAll(properties);
        }
    }

    /** Written events go to the log at once, so there is nothing left to send again. */
    public static final class Retryable {
        public void retry() {
        }
    }
}

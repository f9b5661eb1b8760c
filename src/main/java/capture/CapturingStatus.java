/*
 * The liveness screen's state (the SDK's class; the tree lacked it): the liveness step, the
 * device position and whether a blink may count now. Each change of step or position is handed
 * to the listener, the liveness screen.
 */
package capture;

import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

public class CapturingStatus {

    public interface StatusListener {
        void onLivenessStateChanged(LivenessStatus status);

        void onDevicePositionChanged(DevicePositionStatus status);
    }

    public StatusListener listener;
    public LivenessStatus status = LivenessStatus.AWAIT;
    public DevicePositionStatus devicePosition;
    public boolean allowBlink;

    public void updateStatus(LivenessStatus status) {
        if (this.status == status) return;
        this.status = status;
        if (listener != null) listener.onLivenessStateChanged(status);
    }

    public void updatePosition(DevicePositionStatus position) {
        if (this.devicePosition == position) return;
        this.devicePosition = position;
        if (listener != null) listener.onDevicePositionChanged(position);
    }
}

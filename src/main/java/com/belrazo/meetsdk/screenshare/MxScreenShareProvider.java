/*
 * The screen-share provider as the meeting SDK drives it (MxScreenShareProviderImpl implements
 * it): set up, the share's state, pausing and resuming, the attendee's view, the annotator and the
 * annotation commands sent to the shared screen, the screen image, and the listeners for pause/
 * resume and for the share's end. Declared nowhere in the tree; written from
 * MxScreenShareProviderImpl, MxSessionCoreImpl and LiveSessionInteractor.
 */
package com.belrazo.meetsdk.screenshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;

import java.util.List;

public interface MxScreenShareProvider extends ScreenShareProvider {

    void init();

    void setScreenShareEventListener(MxOnScreenShareEventListener screenShareEventListener);

    void setOnLifeCycleEventListener(OnLifeCycleEventListener listener);

    void refreshSharingInfo();

    void pauseShare(boolean shouldBroadcast, ApiCallback<Void> callback);

    void resumeShare(boolean notifyReason, ApiCallback<Void> callback);

    ViewGroup createScreenShareView(Context context);

    void setAttendeeViewContainer(ViewGroup view);

    IMxScreenShareAnnotator getAnnotator();

    void setAnnotator(IMxScreenShareAnnotator annoProvider);

    void setIgnoreViews(List<String> views);

    Bitmap getMonitorBitmap();

    void annoEraser(Point point);

    void annoClear();

    void annoUndo();

    void annoRedo();

    void annoIndicator(Point point, int indicatorStyle);

    void annoElement(DSAnnotationType type, int anno, int weight, List<Point> points);

    /** The share's state; getValue() is the number the session's state request sends. */
    enum ScreenShareStatus {
        Started, Paused, Resumed, Stopped;

        public int getValue() {
            return ordinal();
        }
    }

    /** The annotation commands sent to the shared screen; value() is the command's number. */
    enum DSAnnotationType {
        DS_ANNOTATIONEVENT_ERASER, DS_ANNOTATIONEVENT_CLEAR, DS_ANNOTATIONEVENT_UNDO, DS_ANNOTATIONEVENT_REDO, DS_ANNOTATIONEVENT_INDICATOR;

        public int value() {
            return ordinal();
        }
    }

    interface MxOnScreenShareEventListener {

        void onScreenSharePaused(MxScreenShareProvider provider);

        void onScreenShareResumed(MxScreenShareProvider provider);
    }

    interface OnLifeCycleEventListener {

        void onScreenShareStopped();
    }
}

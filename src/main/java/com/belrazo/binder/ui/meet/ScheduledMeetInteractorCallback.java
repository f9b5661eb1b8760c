/*
 * Finishes the audio-call path of ScheduledMeetBinderCallback once createUniqueTags returns. On
 * success it starts the meet with that callback's config and callbacks, and on either outcome it
 * cleans up the binder interactor.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.interactor.Interactor;

class ScheduledMeetInteractorCallback implements Interactor.Callback<Void> {
    public final ScheduledMeetBinderCallback binderCallback;
    public ScheduledMeetInteractorCallback(ScheduledMeetBinderCallback binderCallback){
        this.binderCallback = binderCallback;
    }
    public void startMeetAndCleanup(Void result) {
        binderCallback.meetManager.startMeet(binderCallback.config, null,
                false, binderCallback.meetStartCallback, binderCallback.audioAutoJoinCallback);
        if (binderCallback.interactor != null) {
            binderCallback.interactor
                    .cleanup();
        }
    }

    /**
     * On error the meet is not started and meetStartCallback is not called; only the interactor is
     * cleaned up.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (binderCallback.interactor != null) {
            binderCallback.interactor.cleanup();
        }
    }

    @Override
    public void onCompleted(Void v) {
        startMeetAndCleanup(v);
    }
}

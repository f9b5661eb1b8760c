/*
 * Starts a scheduled meet once its binder has loaded. The binder's name and id and the
 * interactor's auto-record setting fill a session config. Audio and UC calls first tag the binder
 * with API_MXCallFlag through createUniqueTags and start in ScheduledMeetInteractorCallback, while
 * other meets start at once with a new config. Every outcome handled here cleans up the
 * interactor, and only a load failure is reported to meetStartCallback.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.logging.LogHelper;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

class ScheduledMeetBinderCallback implements BinderInteractor.OnBinderCallback {
    /**
     * The fields are public and final so that ScheduledMeetInteractorCallback can read them when
     * it starts the meet later.
     */
    public final LiveMeetManager.OnMeetStartCallback meetStartCallback;
    public final LiveMeetManager meetManager;
    public final BinderInteractor interactor;
    public final MxSessionProvider.MxSessionConfig config;
    public final UserBinder binder;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;

    public ScheduledMeetBinderCallback(LiveMeetManager meetManager, BinderInteractor interactor,
                            MxSessionProvider.MxSessionConfig config, UserBinder binder,
                            LiveMeetManager.OnMeetStartCallback meetStartCallback,
                            LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback) {
        this.meetManager = meetManager;
        this.interactor = interactor;
        this.config = config;
        this.binder = binder;
        this.meetStartCallback = meetStartCallback;
        this.audioAutoJoinCallback = audioAutoJoinCallback;
    }

    @Override
    public void onBinderLoadSuccess(boolean isBinderChanged) {
        Log.i(LiveMeetManager.getLogTag(), "startScheduledMeet(), " +
                "auto record enabled? " + interactor.isMeetAutoRecordingEnabled());

        // A null config, or one with neither isAudioCall nor isUCCall set, takes the plain meet
        // path.
        if ((config != null) && (config.isAudioCall || config.isUCCall)) {
            Log.i(LiveMeetManager.getLogTag(), "startScheduledMeet: start audio call");
            // The caller's config is filled in place and later passed unchanged to startMeet, so
            // its other settings are kept.
            config.topic = binder.getName();
            config.meetBinderId = binder.getBinderId();
            config.autoRecordEnabled = interactor.isMeetAutoRecordingEnabled();

            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("API_MXCallFlag", Boolean.TRUE.toString());
            // Cleanup is put off here because the interactor is still in use until the tag call
            // finishes; ScheduledMeetInteractorCallback cleans it up at that point.
            interactor.createUniqueTags(properties, new ScheduledMeetInteractorCallback(this));
        } else {
            // A new config is built here, so nothing set on the caller's config is carried over.
            MxSessionProvider.MxSessionConfig sessionConfig = new MxSessionProvider.MxSessionConfig();
            sessionConfig.topic = binder.getName();
            sessionConfig.meetBinderId = binder.getBinderId();
            sessionConfig.autoRecordEnabled = interactor.isMeetAutoRecordingEnabled();
            meetManager.startMeet(sessionConfig, null, meetStartCallback, null);
            interactor.cleanup();
        }
    }

    /**
     * Cleans up only; unlike onBinderLoadFailed, it does not notify meetStartCallback.
     */
    @Override
    public void onBinderLoadError(int errorCode, String errorMsg) {
        if (interactor != null) {
            interactor.cleanup();
        }
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMsg) {
        LogHelper.log("startScheduledMeet(), meet binder load failed, error code is ",
                errorCode, ", error message is ", errorMsg, LiveMeetManager.getLogTag());

        if (interactor != null) {
            interactor.cleanup();
        }

        // The interactor is released before the failure is reported to the optional
        // meetStartCallback.
        if (meetStartCallback != null) {
            meetStartCallback.onMeetStartFailed(errorCode, errorMsg);
        }
    }

    /**
     * The remaining binder events are not used when starting a meet.
     */
    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderUpToDateFailed(int i, String s) {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> removed) {
    }

    @Override
    public void onBinderMemberTyping(BinderMember from, long timestamp) {
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> added) {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> updated) {
    }
}

/*
 * Turns on ringing for incoming meets. While enabled, it holds a MeetRepo created through the
 * ChatClient delegate and listens for created and updated meets. It starts MeetRingManager's ring
 * for a meet that has started, has not ended and is owned by someone else. The instance registers
 * itself with ActionListenerManager when constructed and unregisters in cleanup, which also drops
 * the accept listener and the repo. No ring can happen until setMeetRingEnabled(true) is called,
 * and setMeetRingEnabled(false) releases the repo again.
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.meetring.MeetRingManager;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetRingController;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.List;

public class MeetRingControllerImpl implements MeetRingController {

    private MeetRepo meetRepo;
    private ActionListener acceptActionListener;
    /**
     * Holds the session keys already seen by onUpdated. Only onUpdated reads or adds to this list
     * and nothing clears it, so a session rung once through an update will not ring again, even
     * after disabling and re-enabling.
     */
    private ArrayList sessionKeys = new ArrayList<String>();

    public MeetRingControllerImpl() {
        ActionListenerManager.getInstance().putObject(null, "MeetRingController", this);
    }

    @Override
    public void cleanup() {
        setAcceptActionListener(null);
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        ActionListenerManager.getInstance().removeObject(null, "MeetRingController");
    }

    @Override
    public void setMeetRingEnabled(boolean enabled) {
        if (enabled) {
            // The null guard makes repeated enable calls no-ops, so at most one repo and one repo
            // listener exist at a time.
            if (meetRepo == null) {
                meetRepo = ChatClient.getClientDelegate().createMeetRepo();
                meetRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
                    @Override
                    public void onCreated(List<Meet> objects) {
                        // Only the first meet of each batch is examined; the rest of the list is
                        // ignored.
                        if (objects != null && !objects.isEmpty()) {
                            MeetImpl meet = (MeetImpl) objects.get(0);
                            UserBinder userBinder = meet.getUserBinder();
                            if (userBinder.isMeetStarted() && !userBinder.isMeetEnded() && !userBinder.getOwner().isMyself()) {
                                MeetRingManager.getInstance().startRing(userBinder);
                            }
                        }
                    }

                    @Override
                    public void onUpdated(List<Meet> objects) {
                        if (objects != null && !objects.isEmpty()) {
                            MeetImpl meet = (MeetImpl) objects.get(0);
                            UserBinder userBinder = meet.getUserBinder();
                            if (userBinder.isMeetStarted()) {
                                // The key is recorded before the ended and owner checks, so an
                                // update for a started meet marks its session as handled even when
                                // no ring is started for it.
                                if (!sessionKeys.contains(userBinder.getSessionKey())) {
                                    sessionKeys.add(userBinder.getSessionKey());
                                    if (!userBinder.isMeetEnded() && !userBinder.getOwner().isMyself()) {
                                        MeetRingManager.getInstance().startRing(userBinder);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onDeleted(List<Meet> objects) {

                    }
                });
            }
        } else {
            if (meetRepo != null) {
                meetRepo.cleanup();
                meetRepo = null;
            }
        }
    }

    public ActionListener<Meet> getAcceptActionListener() {
        return acceptActionListener;
    }

    @Override
    public void setAcceptActionListener(ActionListener<Meet> acceptActionListener) {
        this.acceptActionListener = acceptActionListener;
    }
}

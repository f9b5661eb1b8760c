/*
 * Holds one video-session participant's state, seeded in the constructor from a SessionRoster
 * entry. The id, name, role and broadcast flags come from the roster, while active, blocked and
 * the video dimension start unset and change only through setters. updateRoles refreshes just host
 * and presenter from a newer roster entry. copyFrom overwrites everything except the video
 * dimension from another participant, and matchesParticipant compares ids by suffix.
 */
package com.belrazo.video;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.VideoTrack;

public class VideoParticipant {
    private boolean active;
    private boolean blocked;
    private boolean host;
    private boolean myself;
    private String name;
    private String participantId;
    private boolean presenter;
    private VideoTrack.VideoDimension videoDimension;
    private boolean videoBroadcasting;

    public VideoParticipant(SessionRoster sr) {
        this.videoBroadcasting = sr.isVideoBroadcasting();
        this.name = sr.getName();
        this.host = sr.isHost();
        this.presenter = sr.isPresenter();
        this.myself = sr.isMyself();
        this.participantId = sr.getParticipantId();
    }

    /**
     * The check is not symmetric: an id "ab12" matches "12", but "12" does not match "ab12". A
     * null participant or either null id gives false, and an empty other id matches any non-null
     * id.
     */
    public boolean matchesParticipant(VideoParticipant otherParticipant) {
        if (otherParticipant == null) {
            return false;
        } else {
            String pid = this.getParticipantId();
            String otherPid = otherParticipant.getParticipantId();
            return pid != null && otherPid != null ? pid.endsWith(otherPid) : false;
        }
    }

    /**
     * otherParticipant must not be null. videoDimension is left unchanged, so a dimension already
     * set survives the copy.
     */
    public void copyFrom(VideoParticipant otherParticipant) {
        this.videoBroadcasting = otherParticipant.isVideoBroadcasting();
        this.name = otherParticipant.getName();
        this.host = otherParticipant.isHost();
        this.presenter = otherParticipant.isPresenter();
        this.myself = otherParticipant.isMyself();
        this.participantId = otherParticipant.getParticipantId();
        this.active = otherParticipant.isActive();
        this.blocked = otherParticipant.isBlocked();
    }

    public void setVideoBroadcasting(boolean b) {
        this.videoBroadcasting = b;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isHost() {
        return this.host;
    }

    public boolean isMyself() {
        return this.myself;
    }

    public boolean isPresenter() {
        return this.presenter;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public boolean isVideoBroadcasting() {
        return this.videoBroadcasting;
    }

    @Override
    public String toString() {
        return this.getName() + ":" + this.getParticipantId() + " videoStart=" + this.isVideoBroadcasting() + " isBlocked=" + this.blocked + " isPresenter=" + this.isPresenter();
    }

    public VideoTrack.VideoDimension getVideoDimension() {
        return this.videoDimension;
    }

    /**
     * Name, id and broadcast state are not refreshed here; only the two role flags follow the new
     * roster entry.
     */
    public void updateRoles(SessionRoster sr) {
        this.host = sr.isHost();
        this.presenter = sr.isPresenter();
    }

    public String getName() {
        return this.name;
    }

    public void setActive(boolean newActive) {
        this.active = newActive;
    }

    public void setVideoDimension(VideoTrack.VideoDimension newVideoDimension) {
        this.videoDimension = newVideoDimension;
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public void setBlocked(boolean newBlocked) {
        this.blocked = newBlocked;
    }
}

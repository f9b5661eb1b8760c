/*
 * Presents one meet as a mostly fixed snapshot of a UserBinder: topic, host, times, recording,
 * agenda and status are read once in the constructor and returned as stored. Members, tags, UC
 * status and the declined and ended states are instead read from the kept binder at call time, so
 * they can change while the snapshot fields do not. Equality rests on the binder, getMeetDetail
 * hands out an updater for this meet, and parceling keeps only the binder's id and object id,
 * rebuilding a binder with just those two values on the other side.
 */
package com.belrazo.sdk.meet.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.sdk.common.impl.DataMapper;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetDetail;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class {@code MeetImpl} defines the model of a meet information.
 *
 */
public class MeetImpl implements Meet {
    private final String sessionKey;
    private final String topic;
    private final User host;
    private final boolean inProgress;
    private final long startTime;
    private final long endTime;
    private final long scheduleStartTime;
    private final long scheduleEndTime;
    private final String meetRecordingUrl;
    private final boolean recurrentMeet;
    private final boolean accepted;
    private final String agenda;
    private final String meetUrl;
    private final String meetRecordingName;
    private final boolean missed;
    private final UserBinder userBinder;
    /**
     * The only mutable field; setMeetEnded sets it, and isMeetEnded combines it with the binder's
     * own ended state.
     */
    private boolean meetEnded;

    public MeetImpl(UserBinder userBinder) {
        this.sessionKey = userBinder.getSessionKey();
        this.topic = userBinder.getName();
        this.host = new UserImpl(userBinder.getInnerBinder().getOwner());
        this.inProgress = userBinder.isMeetStarted();
        this.startTime = userBinder.getMeetStartTime();
        this.endTime = userBinder.getMeetEndTime();
        this.scheduleStartTime = userBinder.getScheduledStartTime();
        this.scheduleEndTime = userBinder.getScheduledEndTime();
        String url = null;
        String name = null;
        // Recording URL and name stay null together when the binder has no recording resource.
        BinderResource meetRecordingRes = userBinder.getMeetRecordResource();
        if (meetRecordingRes != null) {
            url = meetRecordingRes.getUrl();
            name = meetRecordingRes.getName();
        }
        this.meetRecordingUrl = url;
        this.recurrentMeet = userBinder.isRecurringMeet();
        // Accepted is the negation of canAcceptMeet, so any binder for which BinderUtil says the
        // meet can no longer be accepted reports isAccepted true.
        this.accepted = !BinderUtil.canAcceptMeet(userBinder);
        this.agenda = userBinder.getAgenda();
        this.meetUrl = userBinder.getMeetUrl();
        this.meetRecordingName = name;
        this.missed = isMissedBinder(userBinder);
        this.userBinder = userBinder;
    }

    // A meet counts as missed when the binder has access type 0 and status 10.
    private boolean isMissedBinder(UserBinder binder) {
        if (binder.getAccessType() == 0 && binder.getStatus() == 10) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else if (!(o instanceof MeetImpl)) {
            return false;
        } else {
            MeetImpl meetImpl = (MeetImpl) o;
            // Only the wrapped binders are compared; snapshot fields such as topic or times play
            // no part in equality.
            return this.userBinder.equals(meetImpl.userBinder);
        }
    }

    @Override
    public int hashCode() {
        return userBinder.hashCode();
    }

    @Override
    public String getAgenda() {
        return agenda;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public String getID() {
        return sessionKey;
    }

    @Override
    public MeetDetail getMeetDetail() {
        // Each call builds a new MeetDetailImpl with its own pair of interactors, which its
        // cleanup releases when the caller is done with it.
        return new MeetDetailImpl(this);
    }

    @Override
    public String getMeetRecordingName() {
        return meetRecordingName;
    }

    @Override
    public String getMeetRecordingUrl() {
        return meetRecordingUrl;
    }

    @Override
    public String getMeetUrl() {
        return meetUrl;
    }

    @Override
    public List<User> getMembers() {
        // Members are read from the binder at call time rather than stored, so later binder
        // changes show up here.
        return DataMapper.getMembersFromUserBinder(getUserBinder());
    }

    @Override
    public long getScheduleEndTime() {
        return scheduleEndTime;
    }

    @Override
    public long getScheduleStartTime() {
        return scheduleStartTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Map<String, String> getTags() {
        Log.i("Meet", "getTags() called.");
        // Builds a new map on each call. A name starting with API_ loses that prefix, so API_color
        // with value red becomes color mapped to red; a tag with a null name or value is left out,
        // a NullPointerException from one tag is logged and the loop moves on, and when two tags
        // end up with the same key, such as API_x and x, the later one wins.
        Map<String, String> tagMap = new HashMap<>();
        List<BinderTag> tagList = userBinder.getTags();
        for (BinderTag tag : tagList) {
            try {
                String tagName = tag.getName();
                if (tagName != null && tagName.startsWith("API_")) {
                    tagName = tagName.substring(tagName.indexOf("API_") + 4);
                }
                String tagValue = tag.getValue();
                if (tagName != null && tagValue != null) {
                    tagMap.put(tagName, tagValue);
                }
            } catch (NullPointerException e) {
                Log.e("Meet", e.toString());
            }
        }
        return tagMap;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public boolean isDeclined() {
        // All four must hold: ended by flag or binder, a UC meet, exactly one member, and the
        // current binder owner; with two members it is never declined.
        return isMeetEnded()
                && userBinder.isUCMeet()
                && userBinder.getMemberCount() == 1
                && userBinder.isOwner();
    }

    @Override
    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isMeetEnded() {
        // True if either source says ended; setMeetEnded(false) cannot clear an end the binder
        // itself reports.
        return meetEnded || getUserBinder().isMeetEnded();
    }

    @Override
    public boolean isMissed() {
        return missed;
    }

    @Override
    public boolean isRecurrentMeet() {
        return recurrentMeet;
    }

    @Override
    public boolean isUCMeet() {
        return getUserBinder().isUCMeet();
    }

    public void setMeetEnded(boolean meetEnded) {
        this.meetEnded = meetEnded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only these two strings are written, in this order, and createFromParcel reads them back
        // in the same order; everything else is rebuilt from the bare binder.
        parcel.writeString(userBinder.getId());
        parcel.writeString(userBinder.getObjectId());
    }

    public static final Parcelable.Creator<MeetImpl> CREATOR = new Parcelable.Creator<MeetImpl>() {
        @Override
        public MeetImpl createFromParcel(Parcel source) {
            String id = source.readString();
            String objectId = source.readString();
            // The new binder carries just the id and object id, so the snapshot the constructor
            // takes holds whatever a UserBinder with only those two values returns.
            UserBinder binder = new UserBinder();
            binder.setId(id);
            binder.setObjectId(objectId);
            return new MeetImpl(binder);
        }

        @Override
        public MeetImpl[] newArray(int size) {
            return new MeetImpl[size];
        }
    };
}

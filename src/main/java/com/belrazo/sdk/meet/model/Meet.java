/*
 * A meeting as the chat SDK hands it to the host app (the join-meet listener, the meet repository,
 * calls); declared nowhere in the tree, written from its implementation (sdk.meet.impl.MeetImpl,
 * which also parcels it) and callers.
 */
package com.belrazo.sdk.meet.model;

import android.os.Parcelable;

import com.belrazo.sdk.common.model.User;

import java.util.List;
import java.util.Map;

public interface Meet extends Parcelable {

    String getID();

    String getTopic();

    String getAgenda();

    User getHost();

    List<User> getMembers();

    String getMeetUrl();

    long getStartTime();

    long getEndTime();

    long getScheduleStartTime();

    long getScheduleEndTime();

    String getMeetRecordingName();

    String getMeetRecordingUrl();

    Map<String, String> getTags();

    MeetDetail getMeetDetail();

    boolean isInProgress();

    boolean isAccepted();

    boolean isDeclined();

    boolean isMissed();

    boolean isRecurrentMeet();

    boolean isUCMeet();
}

/*
 * Edits of one meeting (its topic and agenda), each answered through the callback with the
 * updated meeting; declared nowhere in the tree, written from its implementation
 * (sdk.meet.impl.MeetDetailImpl) and Meet.getMeetDetail.
 */
package com.belrazo.sdk.meet.model;

import androidx.annotation.NonNull;

import com.belrazo.sdk.common.ApiCallback;

public interface MeetDetail {

    void updateMeetTopic(String newTopic, @NonNull ApiCallback<Meet> apiCallback);

    void updateMeetAgenda(String newAgenda, @NonNull ApiCallback<Meet> apiCallback);

    void cleanup();
}

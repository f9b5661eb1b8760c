/*
 * UserMeetsInteractor, the interactor that UserMeetsInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import java.util.Collection;
import java.util.List;

public interface UserMeetsInteractor extends Interactor {

    void subscribeMeets(Callback<Collection<UserBinder>> callback);

    void setOnUserMeetCallback(OnUserMeetCallback callback);

    void subscribeMeets(long startTime, long endTime, Callback<Collection<UserBinder>> callback);

    void acceptMeet(UserBinder meet, Callback<UserBinder> callback);

    void declineMeet(UserBinder meet, Callback<UserBinder> callback);

    void deleteMeet(UserBinder meet, Callback<UserBinder> callback);

    void cleanup();

    void inviteToMeet(UserBinder meet, String meetId, InviteesVO vo, Callback<Void> callback);

    void scheduleMeet(String topic, long startTime, long endTime, Callback<UserBinder> callback);

    void scheduleMeet(String topic, long startTime, long endTime, String agenda, boolean autoRecording, Callback<UserBinder> callback);

    void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean autoRecording, Callback<UserBinder> callback);

    void scheduleMeet(String topic, long startTime, long endTime, String originalBoardId, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback);

    void updateMeet(UserBinder meet, String topic, long startTime, long endTime, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback);

    void updateMeet(UserBinder meet, String originalBoardId, String topic, long startTime, long endTime, String agenda, boolean autoRecording, String rrule, Callback<UserBinder> callback);

    interface OnUserMeetCallback {

        void onMeetsCreated(List<UserBinder> userBinderList);

        void onMeetsUpdated(List<UserBinder> userBinderList);

        void onMeetsDeleted(List<UserBinder> userBinderList);

    }

}

/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.flow.meet.MeetFlowDetailsFragment) and what MeetFlowDetailsPresenter calls.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import java.util.List;

public interface MeetFlowDetailsView extends FlowDetailsView {

    void updateUI();

    void onCopyBoardResourceSuccess();

    void onCopyBoardResourceFailed(int status, String message);

    void onPublicViewUrlSuccess(String url);

    void onPublicViewUrlFailed();

    void showProgressWithMsg();

    void showMeetParticipant(List<BinderMember> members);

    void updateAutoRecordingState(boolean isAutoRecording);

    void updateMeetOwner(BinderMember meetOwner);

    void navigateToMeet(String meetPermanentToken);

    void navigateToCall(BinderMember member);

    void showCallFailedAlert();
}

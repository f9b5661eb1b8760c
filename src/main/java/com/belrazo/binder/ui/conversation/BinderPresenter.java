/*
 * Presenter contract for a binder screen, bound to a BinderView and a UserBinder model through
 * MvpPresenter. It groups meeting and call actions, member invitation, and adding image, video,
 * whiteboard, location and resource files to a BinderFolder. It also covers lookups such as the
 * peer member and entities by sequence. The REPLACE_FILE_ACTION constants are the values
 * setReplaceFileAction takes for a file path.
 */
package com.belrazo.binder.ui.conversation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.u1.MediaProcessTask;

import java.util.List;

public interface BinderPresenter extends MvpPresenter<BinderView, UserBinder> {

    // Replace the existing file with the new one
    int REPLACE_FILE_ACTION_REPLACE = 0;
    // Keep both of them
    int REPLACE_FILE_ACTION_KEEP_BOTH = 1;
    // Cancel to replace the file
    int REPLACE_FILE_ACTION_CANCEL = 2;

    /**
     * DefaultBinderFragment reads this flag and the next one only when it first builds its meeting
     * popup.
     */
    boolean isScheduleMeetEnable();

    boolean isMeetNowEnable();

    void preScheduleMeet();

    void startMeet(UserBinder binder);

    void joinMeet(UserBinder binder);

    void startAudioCall();

    boolean supportSipCall();

    BinderMember getPeerMember();

    void makeCall(String phoneNumber);

    void invite(final InviteesVO invitees);

    /**
     * replaceFileAction takes one of the three REPLACE_FILE_ACTION values above.
     */
    void setReplaceFileAction(String filePath, int replaceFileAction);

    void createImageFile(final MediaProcessTask.MediaItem imageInfo, final BinderFolder folder);

    void createImageFiles(final List<MediaProcessTask.MediaItem> imageInfoList, final BinderFolder folder);

    void createWhiteboardFile(final BinderFolder folder, int duration, int id, String name);

    void createVideoFile(final MediaProcessTask.VideoInfo videoInfo, final BinderFolder folder);

    void uploadResourceFile(final BinderFolder folder, String path, String name);

    void createLocationFile(final MediaProcessTask.MediaItem locationItem, final BinderFolder folder, String text);

    boolean handleMoreBtnClick(Context mContext, BinderFolder mCurrentFolder);

    boolean handleInviteMembers();

    boolean hasAddFile();

    void fetchOwnerCap();

    void openTodoFlowDetail(@NonNull BinderTodo todo);

    void fetchEntityBySequence(String boardId, long entityId);

}

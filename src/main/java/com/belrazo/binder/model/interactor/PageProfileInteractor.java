/*
 * Declares the operations on one binder page: renaming and rotating it, managing its editor, and
 * creating, updating and deleting its elements, comments, position comments, signees and signature
 * elements. Every operation reports asynchronously through the Callback it inherits from
 * Interactor. OnBinderPageCallback, given at init, receives lists of created, updated and deleted
 * activities, elements, comments and position comments, plus page-level vector, update and delete
 * events.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.UserObject;

import java.util.List;

public interface PageProfileInteractor extends Interactor {

    /**
     * Binds the page the other operations act on and the listener for its change events.
     */
    void init(BinderPage binderPage, OnBinderPageCallback callback);

    void cleanup();

    void subscribe();

    void rename(@NonNull String title, Callback<Void> callback);

    /**
     * enableFilter is passed straight to the implementation, and the result is the page's
     * activities as BinderFeed items.
     */
    void subscribeActivities(boolean enableFilter, Callback<List<BinderFeed>> callback);

    void rotate(long rotation, Callback<Void> callback);

    void requestPageEditor(Callback<Void> callback);

    void removePageEditor(Callback<Void> callback);

    void subscribeElements(Callback<List<BinderPageElement>> elementCallback);

    void subscribeComments(Callback<List<BinderComment>> callback);

    /**
     * Besides the element, it takes a name, an md5 and a local path for the resource, plus the
     * enableMaskOption flag that updateVector also accepts.
     */
    void uploadSignatureElementResource(BinderSignatureElement binderPageElement, String name, String md5, String path,
                                        boolean enableMaskOption, Callback<Void> callback);

    void updateVector(String name, boolean enableMaskOption, Callback<Void> callback);

    void deleteElements(@NonNull List<BinderPageElement> elements, Callback<Void> callback);

    void updateComment(@NonNull BinderComment comment, @NonNull String text, List<String> mentions, Callback<Void> callback);

    void updateElement(@NonNull BinderPageElement element, String text,
                       Callback<BinderPageElement> callback);

    void deleteComment(@NonNull BinderComment comment, Callback<Void> callback);

    void deleteElement(@NonNull BinderPageElement element, Callback<Void> callback);

    /**
     * Two overloads: one names the signee by user id and the other by a UserObject, and both
     * answer with the created BinderSignee.
     */
    void createSignee(String userId, Callback<BinderSignee> callback);

    void createSignee(UserObject userObject, Callback<BinderSignee> callback);

    void assignSignatureElementTo(@NonNull BinderPageElement element, UserObject who, Callback<Void> callback);

    void unassignSignatureElement(@NonNull BinderPageElement element, Callback<Void> callback);

    void createSignatureElement(@NonNull String signatureId, int type, Callback<BinderPageElement> callback);

    /**
     * Each overload adds detail to the previous one: an element kind, then group and tag lists, or
     * a user id and an org id. All of them answer with the created element.
     */
    void createElement(String type, Callback<BinderPageElement> elementCallback);

    void createElement(String type, int elementKind, Callback<BinderPageElement> elementCallback);

    void createElement(String type, int elementKind, List<String> group, List<String> tag, Callback<BinderPageElement> elementCallback);

    void createElement(String type, int elementKind, String userId, String orgId, Callback<BinderPageElement> elementCallback);

    /**
     * sendingTime is supplied by the caller. The second overload also takes a parent BinderComment
     * for the new comment.
     */
    void createComment(String content, List<String> mentions, String customData, long sendingTime, Callback<BinderComment> callback);

    void createComment(String content, List<String> mentions, String customData, long sendingTime, BinderComment parentComment, Callback<BinderComment> callback);

    void subscribePositionComments(Callback<List<BinderPositionComment>> callback);

    void deleteSignatureElements(@NonNull List<BinderPageElement> elements, Callback<Void> callback);

    /**
     * Unlike page comments, position comments carry integer x and y coordinates together with a
     * type, shape and time.
     */
    void createPositionComment(int x, int y, String type, String shape, long time,
                               List<String> mentions, Callback<BinderPositionComment> callback);

    /**
     * Online signing takes a signer and a signed file path, while the offline variant takes a
     * signature path and an ip string instead.
     */
    void signElement(@NonNull BinderSignatureElement element, String signature, String signer, String signedFilePath, Callback<Void> callback);

    void signElementOffline(@NonNull BinderSignatureElement element, String signature, String signaturePath, String ip, Callback<Void> callback);

    /**
     * shape, xDegree and yDegree give the new geometry; the matching updateElement overload takes
     * the same values for any element and answers with it.
     */
    void updateSignatureElement(@NonNull BinderPageElement signatureElement, @NonNull String shape, List<String> xDegree, List<String> yDegree, Callback<Void> callback);

    void updateElement(@NonNull BinderPageElement element, String shape, List<String> xDegree, List<String> yDegree, Callback<BinderPageElement> callback);

    void updateComment(@NonNull BinderComment comment, int x, int y, @NonNull String content, List<String> mentions, Callback<Void> callback);

    /**
     * Each event carries a list, so one notification can cover several items; the page-level
     * events carry no data.
     */
    interface OnBinderPageCallback {

        void onPageActivitiesCreated(List<BinderFeed> activities);

        void onPageActivitiesUpdated(List<BinderFeed> activities);

        void onPageActivitiesDeleted(List<BinderFeed> activities);

        void onPageElementsCreated(List<BinderPageElement> elements);

        void onPageElementsUpdated(List<BinderPageElement> elements);

        void onPageElementsDeleted(List<BinderPageElement> elements);

        void onPageVectorUpdated();

        void onPageUpdated();

        void onPageDeleted();

        void onPageCommentsCreated(List<BinderComment> comments);

        void onPageCommentsUpdated(List<BinderComment> comments);

        void onPageCommentsDeleted(List<BinderComment> comments);

        void onPositionCommentsCreated(List<BinderPositionComment> positionComments);

        void onPositionCommentsUpdated(List<BinderPositionComment> positionComments);

        void onPositionCommentsDeleted(List<BinderPositionComment> positionComments);
    }
}

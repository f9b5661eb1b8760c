/*
 * Declares the operations on the current user's set of binders. It covers retrieving and
 * subscribing to that set, and querying, creating, duplicating and fetching single binders and
 * meets. It also covers starting conversations with invitees and changing a binder's read,
 * favorite, mute, notification, membership and acceptance state. One-shot results come back
 * through per-call Callback objects, while changes to the set go to the OnUserBinderCallback given
 * to setOnUserBinderCallback, as created, updated and deleted batches. checkIfExistExternalMembers
 * answers through its own OnRestrictCallback instead of the generic Callback.
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.Collection;
import java.util.List;

public interface UserBindersInteractor extends Interactor {
    /**
     * Each method receives a batch of UserBinder objects that share one kind of change.
     */
    interface OnUserBinderCallback {
        /**
         * Newly created binders arrive as a list, even when a single binder was added.
         */
        void onUserBindersCreated(List<UserBinder> binders);

        void onUserBindersUpdated(List<UserBinder> binders);

        /**
         * Deleted binders are passed as UserBinder objects rather than as binder ids.
         */
        void onUserBindersDeleted(List<UserBinder> binders);
    }

    /**
     * Callback when current user send request to check if the invited users will be out of org
     */
    interface OnRestrictCallback {
        /**
         * restricted carries the result of the check, and the invitees object is handed back with
         * it, so the receiver sees which set of invitees the flag applies to.
         */
        void onCompleted(boolean restricted, InviteesVO inviteesVO);
    }

    /**
     * Sets the callback to receive the conversation binder when they are updated or delete.
     *
     * @param callback
     *            The callback
     */
    void setOnUserBinderCallback(OnUserBinderCallback callback);

    /**
     * Retrieves all conversation binders from server and Notifies callback object when they are
     * created.
     *
     * @param callback
     *            The callback
     */
    void retrieveBinders(boolean forced, Callback<Collection<UserBinder>> callback);

    /**
     * Subscribes conversation binder update
     *
     * @param callback
     *            The callback
     */
    void subscribe(boolean forced, Callback<Collection<UserBinder>> callback);

    /**
     * Cancels subscription which is subscribed from SDK
     *
     */
    void unsubscribe();

    /**
     * Declared as a separate call beside unsubscribe; the interface leaves unstated how the two
     * relate, so a caller that needs the subscription ended should use unsubscribe.
     */
    void cleanup();

    /**
     * Get the shared binders to the given user
     *
     * @param userId
     *            user id
     * @return The shared binder list.
     */
    List<UserBinder> getSharedBinders(String userId);

    /**
     * Mark a UserBinder as read
     *
     */
    void markBinderAsRead(UserBinder binder, Callback<Void> callback);

    /**
     *
     * Mark a UserBinder as a favorite
     */
    void markBinderAsFavorite(UserBinder binder, boolean favorite, Callback<Void> callback);


    /**
     * Query a UserBinder with the given binder id
     *
     */
    void queryBinder(@NonNull String binderId, Callback<UserBinder> callback);

    /**
     * Creates a UserBinder object on the server side.
     *
     */
    void createBinder(String name, Callback<UserBinder> callback);

    /**
     * Creates a UserBinder object on the server side.
     *
     */
    void createBinder(String name, boolean bExternal, Callback<UserBinder> callback);

    /**
     * Queries the meet with the given meet id.
     *
     */
    void queryMeet(@NonNull String meetId, Callback<UserBinder> callback);

    /**
     * Queries the existent conversations for the given invitees.
     *
     */
    void retrieveConversations(InviteesVO invitees, Callback<List<UserBinder>> callback);

    /**
     * Queries the similar conversation binder for the given invitees object.
     *
     */
    void retrieveSimilarBinders(InviteesVO invitees, Callback<List<UserBinder>> callback);

    /**
     * Starts conversation to the given chat list object.
     *
     */
    @Deprecated
    void startConversation(InviteesVO invitees, Callback<UserBinder> callback);

    /**
     * Starts conversation to the given chat list object.
     *
     */
    void startConversation(InviteesVO invitees, boolean bExternal, Callback<UserBinder> callback);

    /**
     * Registers a callback to watch NetworkConnectivity changes.
     *
     * @param callback
     *            Callback object to be notified when connectivity is changed
     */
    void registerConnectionStatusCallback(Callback<Integer> callback);

    /**
     * Accepts a conversation binder object on remote side.
     *
     */
    void acceptBinder(UserBinder binder, Callback<Void> callback);

    /**
     * Declines a shared binder object on remote side.
     *
     */
    void declineBinder(UserBinder binder, Callback<Void> callback);


    /**
     * Delete a conversation binder object on remote side.
     *
     */
    void deleteBinder(UserBinder binder, Callback<Void> callback);

    /**
     * Send request to set mute or not for the UserBinder
     *
     */
    void mute(UserBinder binder, boolean mute, Callback<Void> callback);

    /**
     * Send request to set notification level for the UserBinder
     *
     */
    void setNotificationLevel(UserBinder binder, int level, Callback<Void> callback);

    /**
     * Send invitations to add the given users to the binder as the given role.
     *
     * @param binder
     *            Target binder
     * @param invitees
     *            the InviteesVO object that includes all target members including names and email
     *            addresses of all target persons that will be joined.
     * @param role
     *            The role of the invitees
     * @param message
     *            A message to accompany with the invitation email.
     * @param needApproval
     *            Whether this member need approve his account info
     * @param shouldEmail
     *            Indicates whether an email is required to send to the given email addresses.
     * @param callback
     *            Callback if add request is sent to server successfully and checked completely.
     */
    void inviteMembers(@NonNull UserBinder binder, @NonNull InviteesVO invitees, int role, String message, boolean needApproval, boolean shouldEmail, Callback<Void> callback);

    /**
     * Check and give out hint about shared binder when added users is not current company users.
     *
     */
    void checkIfExistExternalMembers(InviteesVO invitees, OnRestrictCallback callback);

    /**
     * Duplicate a UserBinder into a new UserBinder with the given name
     *
     */
    void duplicateBinder(@NonNull UserBinder binder, @NonNull String name, Callback<UserBinder> callback);

    /**
     * Fetch the UserBinder object with given binder id
     *
     */
    void fetchUserBinder(@NonNull String binderId, Callback<UserBinder> callback);
}

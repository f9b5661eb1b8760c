/*
 * Exposes detail operations on one chat: reading its description, email address and members,
 * inviting and removing members, changing roles, tags, cover, topic and description, declining a
 * sign file, and duplicating the chat. Every public method follows the same two-step path: first
 * UserBinderUtils.loadBinder loads the chat's binder by chat.getId() into the shared
 * binderInteractor, then the success branch reads binderInteractor.getBinder() or issues one
 * interactor request. Every failure is reported through the caller's ApiCallback with an SDK error
 * code from ErrorCodeUtils and a message derived from that converted code, never the interactor's
 * own message. The two invite paths also fetch user capabilities first and, when the current user
 * owns the binder, check the board user limit before sending invitations.
 */
package com.belrazo.sdk.chat.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance wraps one Chat and keeps one BinderInteractor for its whole life, so every request
 * it sends goes to that chat's binder. Call cleanup() once the instance is no longer needed.
 */
public class ChatDetailImpl implements ChatDetail {
    private static final String TAG = "ChatDetailImpl";

    /**
     * Chat whose id is used by every loadBinder call. The constructor casts it to ChatImpl, so any
     * other Chat implementation fails with ClassCastException.
     */
    private final Chat chat;
    /**
     * Shared by all methods. Each operation reloads the binder into it before reading members or
     * sending a request, and the success branches depend on that load having completed.
     */
    private final BinderInteractor binderInteractor;
    /**
     * Read once in the constructor from the ChatImpl and never refreshed. The invite limit checks
     * use this snapshot to decide ownership and to count current members.
     */
    private UserBinder userBinder;

    /**
     * Builds the interactor from InteractorFactory eagerly. Nothing is loaded until an operation
     * is called.
     */
    public ChatDetailImpl(Chat chat) {
        this.chat = chat;
        this.binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.userBinder = ((ChatImpl) chat).getUserBinder();
    }

    /**
     * Releases the interactor. The null check only guards the call; after cleanup this instance
     * keeps the same interactor reference for any later calls.
     */
    @Override
    public void cleanup() {
        if (binderInteractor != null) {
            binderInteractor.cleanup();
        }
    }

    /**
     * Loads the binder, then passes the SignFileImpl's signature file and the reason to
     * declineSignatureFile. signFile must be a SignFileImpl or the cast throws, and it must be
     * non-null because its name is logged before anything else runs.
     */
    @Override
    public void declineSignFile(final SignFile signFile,
                                final String reason,
                                final ApiCallback<Void> callback) {
        Log.i(TAG, "declineSignFile() called with new signFile = {}, reason = {}, callback = {}",
                signFile.getName(), reason, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "declineSignFile() loadBinder() success!");
                // This step runs only after the load succeeds, because the interactor must be
                // bound to this chat's binder for the decline to target it.
                binderInteractor.declineSignatureFile(((SignFileImpl) signFile).getSignatureFile(), reason, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "declineSignFile - onCompleted() called with: response = {}", response);
                        callback.onCompleted(null);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "declineSignFile - onError() called with: errorCode = {}, message = {}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "declineSignFile() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Duplicates the chat under newName and hands back the copy. A load failure and a duplicate
     * failure produce the same kind of converted error, so the caller cannot tell which step
     * failed.
     */
    @Override
    public void duplicateChat(final String newName,
                              @NonNull final ApiCallback<Chat> callback) {
        Log.i(TAG, "duplicateChat() called with new new name = {}, callback = {}", newName, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "duplicateChat() loadBinder() success!");
                binderInteractor.duplicateBinder(newName, new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(UserBinder response) {
                        Log.i(TAG, "duplicateChat() duplicateBinder() success!");
                        // Wraps the UserBinder returned by the server in a new ChatImpl, so the
                        // caller receives a separate Chat object rather than this one.
                        callback.onCompleted(new ChatImpl(response));
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "duplicateChat() duplicateBinder() failed, errorCode={}, message={}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "duplicateChat() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Resolves the given user's role in this chat from the freshly loaded member list. A member
     * matches only when both orgId and uniqueId are equal.
     */
    public void getAccessTypeForUser(@NonNull final User user,
                                     @NonNull final ApiCallback<Chat.MemberAccessType> apiCallback) {
        Log.i(TAG, "getAccessTypeForUser() called with: user = {}, apiCallback = {}", user, apiCallback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "getAccessTypeForUser() load success.");
                // The list is taken from the binder that the load just placed in the interactor,
                // so it reflects the server state at load time.
                List<BinderMember> memberList = binderInteractor.getBinder().getMembers();

                // Stays NONE when no member matches, and also when the matching member is none of
                // owner, editor or viewer.
                Chat.MemberAccessType accessType = Chat.MemberAccessType.NONE;
                for (BinderMember member : memberList) {
                    if (StringUtils.equals(member.getOrgId(), user.getOrgId()) &&
                            StringUtils.equals(member.getUniqueId(), user.getUniqueId())) {
                        // Owner is checked before editor and viewer, so a member flagged with more
                        // than one role reports the highest one in that order.
                        if (member.isOwner()) {
                            accessType = Chat.MemberAccessType.OWNER;
                        } else if (member.isEditor()) {
                            accessType = Chat.MemberAccessType.EDITOR;
                        } else if (member.isViewer()) {
                            accessType = Chat.MemberAccessType.VIEWER;
                        }
                        // Stops at the first matching member, so duplicate entries for the same
                        // user never override the first result.
                        break;
                    }
                }
                // Send the access type back to client.
                if (apiCallback != null) {
                    apiCallback.onCompleted(accessType);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "getAccessTypeForUser: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Returns the description of the binder that was just loaded. No separate request is sent
     * after the load.
     */
    @Override
    public void getChatDescription(final ApiCallback<String> callback) {
        Log.i(TAG, "getChatDescription() called with callback = {}", callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "getChatDescription() loadBinder() success!");
                // Whatever getDescription returns, including null or an empty string, is passed to
                // the caller unchanged.
                callback.onCompleted(binderInteractor.getBinder().getDescription());
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "getChatDescription() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Same load-then-read pattern as getChatDescription, but returns the binder's email address.
     */
    @Override
    public void getChatEmailAddress(final ApiCallback<String> callback) {
        Log.i(TAG, "getChatEmailAddress() called with callback = {}", callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "getChatEmailAddress() loadBinder() success!");
                callback.onCompleted(binderInteractor.getBinder().getEmailAddress());
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "getChatEmailAddress() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Converts every loaded BinderMember into a ChatMemberImpl in server order. An empty member
     * list produces an empty list, not an error.
     */
    @Override
    public void getMembers(final ApiCallback<List<ChatMember>> apiCallback) {
        Log.i(TAG, "getMembers() called with: apiCallback = {}", apiCallback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "getMembers() load success.");
                List<BinderMember> memberList = binderInteractor.getBinder().getMembers();
                ArrayList<ChatMember> chatMemberList = new ArrayList<>();

                for (BinderMember member : memberList) {
                    // A new wrapper is created per member on each call, so the returned list is a
                    // snapshot and later changes to the chat do not update it.
                    chatMemberList.add(new ChatMemberImpl(member));
                }
                Log.i(TAG, "getMembers() with size = {}", chatMemberList.size());
                // Send chat members back to client.
                apiCallback.onCompleted(chatMemberList);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "getMembers: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Invites users by uniqueId within one orgId. Validation, the limit check and the request
     * itself happen in inviteUsersWithOrgId, which runs only after the binder has loaded.
     */
    @Override
    public void inviteMembers(final String orgId, final List<String> uniqueIds, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "inviteMembers() called with: orgId = {}, uniqueIds = {}, apiCallback = {}", orgId, uniqueIds, apiCallback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "inviteMembers() load success.");
                // Delegating after the load matters because inviteUsersWithOrgId sends its request
                // through binderInteractor, which must already be bound to this chat.
                inviteUsersWithOrgId(orgId, uniqueIds, apiCallback);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "inviteMembers: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Invites a list of User objects, which may belong to different orgs. A null list is tolerated
     * by the log call here, and inviteWithUsers rejects it with an error after the load.
     */
    @Override
    public void inviteMembers(final List<User> users, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "inviteMembers called with user size = {}, callback = {}", (users == null ? 0 : users.size()), callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "inviteMembers() load success.");
                inviteWithUsers(users, callback);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "inviteMembers: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Removes the member whose uniqueId and orgId both match. Both arguments must be non-null,
     * because equals is called on them and a null argument throws NullPointerException inside the
     * load callback.
     */
    @Override
    public void removeMember(final String uniqueId, final String orgId, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "removeMember() called with: uniqueId = {}, orgId = {}, apiCallback = {}", uniqueId, orgId, apiCallback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "removeMember() load success.");
                List<BinderMember> memberList = binderInteractor.getBinder().getMembers();
                BinderMember member = null;
                for (BinderMember one : memberList) {
                    // The first match wins. Members whose own ids are null simply never match,
                    // since equals(null) is false.
                    if (uniqueId.equals(one.getUniqueId()) && orgId.equals(one.getOrgId())) {
                        member = one;
                        break;
                    }
                }
                // The removal request is built from the found BinderMember object rather than the
                // raw ids, so the lookup must succeed first.
                if (member != null) {
                    binderInteractor.removeMember(member, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.i(TAG, "removeMember: success");
                            apiCallback.onCompleted(null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "removeMember: onError() called with: errorCode = {}, message = {}", errorCode, message);
                            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            apiCallback.onError(sdkErrorCode, sdkMessage);
                        }
                    });
                } else {
                    Log.e(TAG, "removeMember: Can't find the member with uniqueId = {} and orgId = {}", uniqueId, orgId);
                    // A user who is not in the loaded member list is reported with code 7 without
                    // any server call. The message comes from ErrorCodeUtils for that code.
                    int sdkErrorCode = 7;
                    String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                    apiCallback.onError(sdkErrorCode, sdkMessage);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "removeMember: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Stores the caller's tags on the binder with every key prefixed before the write. tags must
     * be non-null, because its keySet is iterated inside the load callback.
     */
    @Override
    public void setTags(final Map<String, String> tags, @NonNull final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "setTags() called with: tags = {}, apiCallback = {}", tags, apiCallback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "setTags() load success.");
                // A new map is built so the caller's map is never changed. For example, {"color":
                // "red"} is sent as {"API_color": "red"}.
                Map<String, String> tmpMap = new HashMap<>();
                for (String key : tags.keySet()) {
                    String value = tags.get(key);
                    // Values are copied as they are, so a null value in the caller's map is also
                    // sent as null under its prefixed key.
                    tmpMap.put("API_" + key, value);
                }
                // All tags are written in one createUniqueTags call, so a single error callback
                // covers the whole batch.
                binderInteractor.createUniqueTags(tmpMap, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "setTags() createTags success");
                        apiCallback.onCompleted(null);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "setTags() createTags onError() called with: errorCode = {}, message = {}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        apiCallback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "setTags: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Uploads the file at filePath as the binder's thumbnail after the binder loads. The second
     * argument to updateThumbnail is always null here.
     */
    @Override
    public void updateChatCover(final String filePath, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatCover() called with new filePath = {}, callback = {}", filePath, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "updateChatCover() loadBinder() success!");
                // Only a local file path is passed here; this method does not check whether the
                // file exists.
                binderInteractor.updateThumbnail(filePath, null, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "updateChatCover() updateChatCover() success!");
                        callback.onCompleted(null);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "updateChatCover() updateChatCover() failed, errorCode={}, message={}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateChatCover() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Replaces the binder description once the load completes. The caller may pass a null callback
     * type argument only if updateDescription never reports back, since both callback branches
     * dereference callback.
     */
    @Override
    public void updateChatDescription(final String description, final ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatDescription() called with new description = {}, callback = {}", description, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "updateChatDescription() loadBinder() success!");
                binderInteractor.updateDescription(description, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "updateChatDescription() updateDescription() success!");
                        // The Void response is forwarded as is, which is always null for a Void
                        // callback.
                        callback.onCompleted(response);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "updateChatDescription() updateDescription() failed, errorCode={}, message={}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateChatDescription() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Renames the binder to topic. The chat's topic is the binder name.
     */
    @Override
    public void updateChatTopic(final String topic, @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatTopic() called with new topic = {}, callback = {}", topic, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "updateChatTopic() loadBinder() success!");
                // Runs only after the load, so the rename applies to this chat's binder rather
                // than whatever the interactor held before.
                binderInteractor.renameBinder(topic, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void response) {
                        Log.i(TAG, "updateChatTopic() renameBinder() success!");
                        callback.onCompleted(null);

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.e(TAG, "updateChatTopic() renameBinder() failed, errorCode={}, message={}", errorCode, message);
                        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                        callback.onError(sdkErrorCode, sdkMessage);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateChatTopic() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Looks up the user in the loaded members by orgId and uniqueId, maps the requested access
     * type to a numeric level and asks the server to change that member's role.
     */
    @Override
    public void updateUserAccessType(@NonNull final User user, final Chat.MemberAccessType type,
                                     @NonNull final ApiCallback<Void> callback) {
        Log.i(TAG, "updateUserAccessType() called with new user = {}, type = {}, callback = {}", user, type, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ApiCallback<BinderObject>() {
            @Override
            public void onCompleted(BinderObject response) {
                Log.i(TAG, "updateUserAccessType() loadBinder() success!");
                List<BinderMember> memberList = binderInteractor.getBinder().getMembers();
                BinderMember findMember = null;
                for (BinderMember member : memberList) {
                    // Members from a different org are skipped before the uniqueId is compared, so
                    // both ids must match for a hit.
                    if (!StringUtils2.areEqual(member.getOrgId(), user.getOrgId())) {
                        continue;
                    }
                    if (StringUtils2.areEqual(member.getUniqueId(), user.getUniqueId())) {
                        // Got the member.
                        findMember = member;
                        break;
                    }
                }

                // The role change is sent only for an existing member. A missing member is
                // reported with code 7 without any server call.
                if (findMember != null) {
                    int accessLevel = 0;
                    // The mapping is OWNER to 300, EDITOR to 200 and VIEWER to 100. A null type
                    // throws NullPointerException from this switch, because switching on a null
                    // enum does.
                    switch (type) {
                        case OWNER:
                            accessLevel = 300;
                            break;
                        case EDITOR:
                            accessLevel = 200;
                            break;
                        case VIEWER:
                            accessLevel = 100;
                            break;
                        // Any other type, such as NONE, leaves accessLevel at 0 and still sends
                        // changeMemberRole with that value.
                        default:
                    }
                    binderInteractor.changeMemberRole(findMember, accessLevel, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.i(TAG, "updateUserAccessType - onCompleted() called");
                            callback.onCompleted(null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "updateUserAccessType() change member role - onError() called with: errorCode = {}, message = {}", errorCode, message);
                            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            callback.onError(sdkErrorCode, sdkMessage);
                        }
                    });
                } else {
                    Log.e(TAG, "updateUserAccessType() - the user is not found.");
                    // Unlike removeMember, this branch passes a literal message instead of one
                    // from ErrorCodeUtils, though both use code 7.
                    callback.onError(7, "Some object related with the request is invalid");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "updateUserAccessType() loadBinder() failed, errorCode={}, message={}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                callback.onError(sdkErrorCode, sdkMessage);
            }
        });
    }

    /**
     * Validates and sends an invitation for uniqueIds under a single orgId. The checks run in this
     * order: an individual chat fails with code 9, then an empty or null id list fails with code
     * 7. Only after both pass are capabilities fetched and the limit checked.
     */
    private void inviteUsersWithOrgId(final String orgId, final List<String> uniqueIds, final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "inviteUsersWithOrgId() called with: orgId = {}, uniqueIds = {}, apiCallback = {}", orgId, uniqueIds, apiCallback);
        // Checked before the id list, so an individual chat reports code 9 even when uniqueIds is
        // also empty.
        if (chat.isIndividualChat()) {
            Log.e(TAG, "inviteUsersWithOrgId: can't invite member for individual chat");
            int sdkErrorCode = 9;
            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
            apiCallback.onError(sdkErrorCode, sdkMessage);
            return;
        }

        if (uniqueIds == null || uniqueIds.isEmpty()) {
            Log.e(TAG, "inviteUsersWithOrgId: no uniqueId specified.");
            int sdkErrorCode = 7;
            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
            apiCallback.onError(sdkErrorCode, sdkMessage);
        } else {
            // The board user limit is read only after fetchUserCap completes. If the fetch fails,
            // no invitation is sent and the converted fetch error is returned.
            UserCapInteractorImpl.getInstance().fetchUserCap(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    // The limit check applies only when this instance's userBinder snapshot exists
                    // and is owned by the current user. Otherwise it goes straight to sending the
                    // invitation.
                    if (userBinder == null || !userBinder.isOwner()) {
                        // No need to check brd user max since it is not owner.
                    } else {
                        List<BinderMember> currentBinderMembers = userBinder.getInnerBinder().getMembers();
                        int count = 0;
                        // For each current member outside orgId, the count grows once per invited
                        // id that differs from that member's uniqueId. For example, with members A
                        // in org X and B in org Y and an invite of [u1, u2] under X, A is skipped
                        // and B adds 2, so count is 2.
                        for (BinderMember member : currentBinderMembers) {
                            if (StringUtils.equals(orgId, member.getOrgId())) {
                                continue;
                            }
                            for (String uniqueId : uniqueIds) {
                                if (!StringUtils.equals(uniqueId, member.getUniqueId())) {
                                    count++;
                                }
                            }
                        }
                        // A max of zero or less disables the limit. Continuing the example, the
                        // total is 2 invited ids plus count 2, which is 4. With max 4, 3 < 4
                        // holds, so the invite is refused with code 4.
                        long max = UserCapUtil.getBoardUsersMax();
                        if (max > 0 && (max - 1) < (uniqueIds.size() + count)) {
                            Log.e(TAG, "inviteUsersWithOrgId: exceeded max user limit");
                            int sdkErrorCode = 4;
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            apiCallback.onError(sdkErrorCode, sdkMessage);
                            return;
                        }
                    }
                    // The invitees object carries either an orgId-to-ids map or a plain id list,
                    // chosen below. It is never both.
                    InviteesVO inviteesVO = new InviteesVO();
                    // TextUtils.isEmpty is true for both null and "". In that case the ids are
                    // sent without an org; otherwise they are sent as a one-entry map such as {X:
                    // [u1, u2]}.
                    if (!TextUtils.isEmpty(orgId)) {
                        Map<String, List<String>> orgIdVOMap = new HashMap<>();
                        orgIdVOMap.put(orgId, uniqueIds);
                        inviteesVO.setOrgIds(orgIdVOMap);
                    } else {
                        inviteesVO.setUniqueIds(uniqueIds);
                    }

                    // Both invite paths pass the same fixed arguments after the invitees: 200,
                    // null, true, true. Changing them here changes only invites by orgId.
                    binderInteractor.inviteMembers(inviteesVO, 200, null, true, true, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.i(TAG, "inviteUsersWithOrgId success");
                            apiCallback.onCompleted(null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "inviteUsersWithOrgId: inviteMembers onError() called with: errorCode = {}, message = {}", errorCode, message);
                            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            apiCallback.onError(sdkErrorCode, sdkMessage);
                        }
                    });
                }

                // A capability fetch failure is converted like the other errors, and the
                // invitation is never attempted.
                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "inviteUsersWithOrgId: fetchUserCap onError() called with: errorCode = {}, message = {}", errorCode, message);
                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                    apiCallback.onError(sdkErrorCode, sdkMessage);
                }
            });
        }
    }

    /**
     * Sends invitations for User objects that may come from several orgs, grouped by org. A null
     * or empty list fails with code 7 before any capability fetch.
     */
    private void inviteWithUsers(final List<User> users, final ApiCallback<Void> callback) {
        Log.i(TAG, "inviteWithUsers called with user size = {}, callback = {}", (users == null ? 0 : users.size()), callback);
        if (users == null || users.size() == 0) {
            Log.e(TAG, "inviteWithUsers invite members can not be null or empty!");
            int sdkErrorCode = 7;
            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
            callback.onError(sdkErrorCode, sdkMessage);
        } else {
            ((ChatImpl) chat).getUserBinder();
            // As in inviteUsersWithOrgId, the limit is read only after fetchUserCap completes, and
            // a fetch failure ends the call with the converted error.
            UserCapInteractorImpl.getInstance().fetchUserCap(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    // Only an owner of the snapshot userBinder triggers the limit check.
                    // Non-owners send the invitation without counting.
                    if (userBinder == null || !userBinder.isOwner()) {
                        // No need to check brd user max since it is not owner.
                    } else {
                        List<BinderMember> currentBinderMembers = userBinder.getInnerBinder().getMembers();
                        int count = 0;
                        // Counts every (user, member) pair where both orgId and uniqueId differ.
                        // For example, inviting user (X, u1) into members (X, m1) and (Y, m2): the
                        // first pair shares org X and is not counted, the second differs in both
                        // and adds 1, so count is 1.
                        for (User user : users) {
                            for (BinderMember member : currentBinderMembers) {
                                if (!StringUtils2.areEqual(user.getOrgId(), member.getOrgId())
                                        && !StringUtils2.areEqual(user.getUniqueId(), member.getUniqueId())) {
                                    count++;
                                }
                            }
                        }
                        long max = UserCapUtil.getBoardUsersMax();
                        // Continuing the example, the total is 1 user plus count 1, which is 2.
                        // With max 2, 1 < 2 holds, so the request fails with code 4. With max 0 or
                        // less, the check is skipped entirely.
                        if (max > 0 && (max - 1) < (users.size() + count)) {
                            Log.e(TAG, "inviteWithUsers: exceeded max user limit");
                            int sdkErrorCode = 4;
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            callback.onError(sdkErrorCode, sdkMessage);
                            return;
                        }
                    }
                    // build map orgId -> List<UniqueId>
                    Map<String, List<String>> orgIdVOMap = new HashMap<>();
                    String orgId;
                    String uniqueId;
                    // Users are grouped by orgId in the order given. For example, (X, a), (X, b),
                    // (Y, c) becomes {X: [a, b], Y: [c]}. Users without an org are grouped under a
                    // null key, which HashMap allows, and a repeated user is added twice.
                    for (User u : users) {
                        orgId = u.getOrgId();
                        uniqueId = u.getUniqueId();
                        if (orgIdVOMap.keySet().contains(orgId)) {
                            orgIdVOMap.get(orgId).add(uniqueId);
                        } else {
                            List<String> list = new ArrayList<String>();
                            list.add(uniqueId);
                            orgIdVOMap.put(orgId, list);
                        }
                    }
                    // Only setOrgIds is used on this path, so every invitee is sent with its org,
                    // unlike the uniqueId-only branch of inviteUsersWithOrgId.
                    InviteesVO inviteesVO = new InviteesVO();
                    inviteesVO.setOrgIds(orgIdVOMap);
                    // Uses the same fixed arguments as inviteUsersWithOrgId, and success returns
                    // null to the caller.
                    binderInteractor.inviteMembers(inviteesVO, 200, null, true, true, new Interactor.Callback<Void>() {
                        @Override
                        public void onCompleted(Void response) {
                            Log.i(TAG, "inviteWithUsers success");
                            callback.onCompleted(null);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "inviteWithUsers: inviteMembers onError() called with: errorCode = {}, message = {}", errorCode, message);
                            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                            String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            callback.onError(sdkErrorCode, sdkMessage);
                        }
                    });
                }

                // Reached only when the capability fetch fails. No member counting or invitation
                // happens in that case.
                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "inviteWithUsers: fetchUserCap onError() called with: errorCode = {}, message = {}", errorCode, message);
                    int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                    callback.onError(sdkErrorCode, sdkMessage);
                }
            });
        }
    }
}

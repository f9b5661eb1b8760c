/*
 * Mirrors a live session binder's chat comments in memory and sends create and delete requests
 * through the binder SDK. joinChat marks the component valid, stores the event listener and opens
 * a subscribed RETRIEVE_LIST request on "comments". Every response to that request goes through
 * handleComments into onChatsOperated, which updates the map and list together and notifies the
 * listener of added and deleted messages. componentValid gates the public operations: before
 * joinChat or after cleanup they fail with error 260 or return an empty list. cleanup unregisters
 * the subscription and drops the SDK and interactor, so the instance cannot be joined again
 * afterwards.
 */
package com.belrazo.meetsdk.chat;

import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatProviderImpl implements ChatProvider, MxComponent {
    private static final String TAG = ChatProviderImpl.class.getSimpleName();
    /**
     * Whether the chat has been joined and not cleaned up yet
     */
    private boolean componentValid = false;
    /**
     * Generated once per instance and used both as the subscription's request id and as the key
     * its listener is registered and unregistered under, so the two must stay the same value.
     */
    private String requestId;
    private MxBinderSdk binderSdk;
    private LiveSessionInteractor liveSessionInteractor;
    private OnChatLeftListener chatLeftListener;
    private ChatProvider.OnChatEventListener chatEventListener;
    /**
     * Changed only together with messages, in onChatsOperated and cleanup, so a message is held in
     * both collections or in neither.
     */
    private Map messageMap = new HashMap(); // messageID -> ChatMessage
    /**
     * Re-sorted by onChatsOperated whenever it gains messages; getMessages hands out sorted
     * copies, so callers never hold this list itself.
     */
    private List messages = new ArrayList();
    /**
     * Orders messages by ascending getCreatedTime(); for example, times 100 and 200 give -1,
     * placing the message created at 100 first.
     */
    private final Comparator messageComparator = new Comparator() {
        public int compareByCreatedTime(ChatMessage chatMessage, ChatMessage chatMessage2) {
            return chatMessage.getCreatedTime() < chatMessage2.getCreatedTime() ? -1 : (chatMessage.getCreatedTime() > chatMessage2.getCreatedTime() ? 1 : 0);
        }

        @Override
        public int compare(Object o, Object o2) {
            return compareByCreatedTime((ChatMessage) o, (ChatMessage) o2);
        }
    };

    /**
     * Only stores dependencies and creates the request id; nothing is subscribed and the component
     * stays invalid until joinChat.
     */
    public ChatProviderImpl(MxBinderSdk binderSdk, LiveSessionInteractor liveSessionInteractor) {
        Log.w(TAG, "ChatProviderImpl ");
        this.binderSdk = binderSdk;
        this.liveSessionInteractor = liveSessionInteractor;
        requestId = UUID.randomUUID().toString();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Registers the subscribe listener under requestId before sending the long request, so a
     * response to that request already has a listener to reach.
     */
    private void subscribeChatMessages() {
        postLogToServer("subscribeChatMessages");
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        request.setRequestId(requestId);
        request.setObjectId(liveSessionInteractor.getBinderId());

        request.setSubscribe(true);
        request.addDataItem("property", "comments");
        // Both callbacks feed the same handler, so results delivered through either are applied to
        // the stored messages in the same way; failed responses are only logged.
        binderSdk.registerSubscribeListener(requestId, new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String responseCaller) {
                if (response.isRequestSuccess()) {
                    ChatProviderImpl.handleComments(ChatProviderImpl.this, response.getDatas());
                } else {
                    Log.w(getTag(), "onExecute error!");
                }
            }

            @Override
            public void onResponse(JsonResponse response, String responseCaller) {
                if (response.isRequestSuccess()) {
                    ChatProviderImpl.handleComments(ChatProviderImpl.this, response.getDatas());
                } else {
                    Log.w(getTag(), "onResponse invalid response!");
                }
            }
        });
        binderSdk.sendLongRequest(request);
    }

    /**
     * componentValid is cleared first so that any response still delivered to onChatsOperated is
     * dropped. The null check means a second cleanup skips unregistering instead of dereferencing
     * the cleared SDK.
     */
    @Override
    public void cleanup() {
        Log.w(TAG, "cleanup, mEventLisener=" + chatEventListener + " mLiveSessionInteractor=" + liveSessionInteractor + " mBinderSdk=" + binderSdk);
        postLogToServer("cleanup");
        componentValid = false;
        chatEventListener = null;
        messageMap.clear();
        messages.clear();
        if (binderSdk != null) {
            binderSdk.unregisterSubscribeListener(requestId);
            binderSdk = null;
        }
        liveSessionInteractor = null;
    }

    /**
     * The message must be an MxChatMessage because of the cast below. The local list is not
     * changed here; a message leaves the stored collections only when the subscription reports a
     * DELETE for its id.
     */
    public void deleteChat(ChatMessage message, ApiCallback<Boolean> apiCallback) {
        if (!componentValid) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "sendMessage failed because of invalid component");
        } else {
            JsonRequest deleteCommentRequest = new JsonRequest("DELETE_COMMENT");
            RequestIdHelper.setRandomRequestId(deleteCommentRequest);
            deleteCommentRequest.setObjectId(liveSessionInteractor.getBinderId());
            deleteCommentRequest.addDataItem("comment_id", ((MxChatMessage) message).getId());
            binderSdk.sendRequest(deleteCommentRequest, new MxBinderSdk.OnResponseListener() {
                @Override
                public void onResponse(JsonResponse response, String responseCaller) {
                    // With no callback the server's response is discarded, whether it succeeded or
                    // failed.
                    if (apiCallback == null) {
                        return;
                    }
                    if (response.isRequestSuccess()) {
                        apiCallback.onCompleted(Boolean.TRUE);
                    } else {
                        apiCallback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
                    }
                }
            });
        }
    }

    /**
     * Returns a new sorted copy on each call, or a new empty list when the component is invalid,
     * so callers may modify the result freely.
     */
    @Override
    public List<ChatMessage> getMessages() {
        if (!componentValid) {
            Log.e(TAG, "Component invalid and return empty message list!");
            return new ArrayList();
        }

        ArrayList tempList = new ArrayList(messages);
        Collections.sort(tempList, messageComparator);
        return tempList;
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    /**
     * The reconnect hooks do nothing: stored messages, the subscription and componentValid stay as
     * they were.
     */
    @Override
    public void onSessionReconnecting() {
    }

    @Override
    public void onSessionReconnected() {
    }

    @Override
    public void onSessionReconnectingTimeout() {
    }

    /**
     * Validity is set before subscribing, because onChatsOperated drops responses while the
     * component is invalid. The callback completes at once, without waiting for the first list of
     * comments.
     */
    public void joinChat(ChatProvider.OnChatEventListener chatEventListener, ApiCallback<Void> apiCallback) {
        Log.w(TAG, "setOnChatEventListener listener=" + chatEventListener);
        postLogToServer("joinChat");
        this.chatEventListener = chatEventListener;
        this.componentValid = true;
        subscribeChatMessages();
        if (apiCallback != null) {
            apiCallback.onCompleted(null);
        }
    }

    @Override
    public void postLogToServer(String msg) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.postServerLog("ChatProviderImpl", msg);
        } else {
            Log.w("ChatProviderImpl", msg);
        }
    }

    /**
     * Only notifies the left listener, which is cleared so it fires at most once. It does not
     * unsubscribe, clear messages or reset componentValid; cleanup does those.
     */
    @Override
    public void quitChat(ApiCallback<Void> apiCallback) {
        postLogToServer("quitChat");
        if (!componentValid) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "quitChat failed because of invalid component");
        } else {
            if (chatLeftListener != null) {
                chatLeftListener.onChatLeft();
                chatLeftListener = null;
            }
            if (apiCallback != null) {
                apiCallback.onCompleted(null);
            }
        }
    }

    /**
     * The sent text is not added locally; it appears in the stored messages once the subscription
     * reports the new comment.
     */
    @Override
    public void sendMessage(String text, final ApiCallback<Void> apiCallback) {
        postLogToServer("sendMessage msg=" + text + " mComponentValid=" + componentValid);
        if (!componentValid) {
            if (apiCallback != null) {
                apiCallback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "sendMessage failed because of invalid component");
            return;
        }
        JsonRequest request = new JsonRequest("CREATE_COMMENT");
        RequestIdHelper.setRandomRequestId(request);
        request.setObjectId(liveSessionInteractor.getBinderId());
        request.addDataItem("text", text);

        binderSdk.sendBytesRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String responseCaller) {
                if (response.isRequestSuccess()) {
                    if (apiCallback != null) {
                        apiCallback.onCompleted(null);
                    }
                    return;
                } else if (apiCallback != null) {
                    apiCallback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
                    return;
                } else {
                    Log.e(getTag(), "sendChat failed to send response=" + response);
                    return;
                }
            }
        });
    }

    public void setChatLeftListener(OnChatLeftListener chatLeftListener) {
        this.chatLeftListener = chatLeftListener;
    }

    /**
     * Static entry point used by the subscription callbacks, which forward each response's data
     * here.
     */
    public static void handleComments(ChatProviderImpl chatProviderImpl, JsonResponseData jsonResponseData) {
        chatProviderImpl.onChatsOperated(jsonResponseData);
    }

    /**
     * Each comment entry carries an id and an operation. Added messages are delivered sorted by
     * time, deletions are delivered as received, and nothing is applied or sent once the component
     * is invalid.
     */
    private void onChatsOperated(JsonResponseData respDatas) {
        boolean sorted;
        if (!componentValid) {
            Log.e(TAG, "do not handle onChatsOperated because of invalid component");
            return;
        }
        postLogToServer("onChatsOperated respData=" + respDatas);
        List<JsonResponseData> list = respDatas.datasWithKey("comments");
        ArrayList addedMessages = new ArrayList();
        ArrayList updatedMessages = new ArrayList();
        ArrayList deletedMessages = new ArrayList();
        String binderId = this.liveSessionInteractor.getBinderId();
        sorted = false;
        for (JsonResponseData jsonResponseData : list) {
            String commentId = jsonResponseData.stringValueWithKey("id");
            String operation = jsonResponseData.stringValueWithKey("operation");
            ChatMessage message = (ChatMessage) this.messageMap.get(commentId);

            // Any id not yet in the map is handled as an addition whatever its operation. For
            // example, an UPDATE for an unseen id creates and reports a new message.
            if (message == null || "ADD".equals(operation)) {
                MxChatMessage mxChatMessage = new MxChatMessage(this.binderSdk, binderId, commentId);
                addedMessages.add(mxChatMessage);
                this.messageMap.put(commentId, mxChatMessage);
                this.messages.remove(message);
                this.messages.add(mxChatMessage);
                sorted = true;
            } else if ("DELETE".equals(operation)) {
                ChatMessage removedMsg = (ChatMessage) this.messageMap.remove(commentId);
                if (removedMsg != null) {
                    this.messages.remove(removedMsg);
                    deletedMessages.add(removedMsg);
                }
            } else if ("UPDATE".equals(operation)) {
                ChatMessage updateMessage = (ChatMessage)this.messageMap.get(commentId);
                if (updateMessage != null) {
                    updatedMessages.add(message);
                }
            } else {
                Log.e(TAG, "onChatsOperated Invalid Chat!!!");
            }
        }

        // Only additions can break the order; removals keep the remaining messages sorted.
        if (sorted) {
            Collections.sort(this.messages, this.messageComparator);
        }
        // The stored collections are already updated at this point, so a missing listener loses
        // only the notifications.
        if (this.chatEventListener == null) {
            Log.e(TAG, "onChatsOperated NO Event Listener!");
            return;
        }

        // Sorted separately so the listener receives this batch in creation order regardless of
        // the order of the response entries.
        if (addedMessages.size() > 0) {
            Collections.sort(addedMessages, this.messageComparator);
            this.chatEventListener.onReceiveMessages(this, addedMessages);
        }

        if (deletedMessages.size() > 0) {
            this.chatEventListener.onDeleteMessages(this, deletedMessages);
        }

    }

    /**
     * Fired by quitChat, at most once per registration.
     */
    public interface OnChatLeftListener {
        void onChatLeft();
    }
}

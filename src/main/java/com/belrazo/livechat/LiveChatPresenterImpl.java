/*
 * Connects a LiveChatView to the meeting's chat provider from LiveMeetManager. initialize
 * registers on MeetEventRegistry and cleanup unregisters. onViewCreate joins the chat and loads
 * the existing messages, and onViewDestroy drops the view so later events are ignored. Sent
 * messages go through the provider with the results only logged, and message add, update and
 * remove events reach the view as lists.
 */
package com.belrazo.livechat;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MeetEventRegistry;
import com.belrazo.binder.ui.meet.chat.LiveChatPresenter;
import com.belrazo.binder.ui.meet.chat.LiveChatView;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.List;

public class LiveChatPresenterImpl implements LiveChatPresenter {
    private final static String TAG = "b";
    private LiveChatView view;

    public static String getTag() {
        return TAG;
    }


    @Override
    public void onViewCreate(LiveChatView view) {
        this.view = view;
        // Joins the chat before reading messages, so the provider's current list is loaded into
        // the view.
        LiveMeetManager.getInst().joinChat();
        if (LiveMeetManager.getInst().getChatProvider() != null)
            this.view.setListItems(LiveMeetManager.getInst().getChatProvider().getMessages());

    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void cleanup() {
        MeetEventRegistry.unregister(this);
    }

    @Override
    public void initialize(Void ignore) {
        MeetEventRegistry.register(this);
    }

    @Override
    public void sendMessage(String string) {
        // When there is no chat provider, nothing is sent and nothing is reported.
        if (LiveMeetManager.getInst().getChatProvider() != null)
            LiveMeetManager.getInst().getChatProvider().sendMessage(string, new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    Log.d(getTag(), "sendChat(), success={}", aVoid);

                }

                @Override
                public void onFailed(SessionError sessionError) {
                    Log.e(getTag(), "sendChat(), code={}, message={}",
                            sessionError.getErrorCode(), sessionError.getErrorMessage());
                }
            });
    }

    @Subscribe
    public void onSubscribeEvent(MeetEventRegistry.ValuePayload valuePayload) {
        // Events arrive only between initialize and cleanup. Each payload value is passed to the
        // view as a raw List, and other event types are ignored.
        switch (valuePayload.getType()) {
            // messages added
            case 2058: {
                if (view != null)
                    view.notifyItemsAdded((List) valuePayload.value);
                break;
            }

            // messages updated
            case 2059: {
                if (view != null)
                    view.notifyItemUpdated((List) valuePayload.value);
                break;
            }
            // messages removed
            case 2060: {
                if (view != null)
                    view.notifyItemRemoved((List) valuePayload.value);
                break;
            }
            default:
                break;
        }
    }
}

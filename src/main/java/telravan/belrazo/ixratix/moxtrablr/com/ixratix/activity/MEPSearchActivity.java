/*
 * Search screen that searches either across all chats or within one chat, chosen by the
 * "search_type_global" extra. The static launchers build the intent, and onCreate reads it back.
 * setupSearch then creates the matching search controller, adds its fragment to container_body
 * once and wires the result listeners. Picking a chat or feed result goes through openChat to
 * MEPChatActivity and closes the search, and onDestroy cleans up the controller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.BaseSearchController;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;


import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class MEPSearchActivity extends BaseActivity {
    /**
     * Chat search needs a non-null context and chat, or nothing is launched; the chat travels as
     * the "extra_data" parcelable.
     */
    public static void launchChatSearch(Context activity, Chat chat) {
        if (activity == null) {
            return;
        }
        if (chat == null) {
            return;
        }
        Intent intent = new Intent(activity, MEPSearchActivity.class);
        intent.putExtra("search_type_global", false);
        intent.putExtra("extra_data", chat);
        activity.startActivity(intent);
    }

    /**
     * Global search puts no chat in the intent, so chat reads back as null in onCreate.
     */
    public static void launchGlobalSearch(Context activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MEPSearchActivity.class);
        intent.putExtra("search_type_global", true);
        activity.startActivity(intent);
    }

    public static final String TAG = MEPSearchActivity.class.getSimpleName();
    public BaseSearchController searchController;
    public boolean globalSearch;
    public Context context;
    public Chat chat;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_binders);
        context = this.getApplicationContext();
        Intent intent = getIntent();
        chat = intent.getParcelableExtra("extra_data");
        // When the flag is missing, the default is chat search.
        globalSearch = intent.getBooleanExtra("search_type_global", false);
        setupSearch();
    }

    public void setupSearch() {
        searchController = globalSearch
                ? ChatClient.getClientDelegate().createGlobalSearchController()
                : ChatClient.getClientDelegate().createChatSearchController(chat);
        // A fragment already in container_body, as when the activity is recreated from saved
        // state, is left in place instead of adding a second one; listeners are still bound to the
        // new controller.
        Fragment findFragment = getSupportFragmentManager().findFragmentById(R.id.container_body);
        if (findFragment == null) {
            Fragment fragment = searchController.createSearchFragment();
            FragmentManager manager = getSupportFragmentManager();
            // Add the search fragment to the container and commit
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container_body, fragment, null);
            transaction.commitAllowingStateLoss();
        }
        if (searchController != null) {
            bindSearchListeners(searchController);
        }
    }
    public void bindSearchListeners(BaseSearchController searchController) {
        // Shows a short toast with the number delivered by the controller when matched history
        // lies beyond the allowed range.
        searchController.setOnMessageHistoryBeyondPermissionEventListener(new EventListener<Long>() {
            @Override
            public void onEvent(Long remainingDays) {
                Toast.makeText(MEPSearchActivity.this, "Beyond Permission With " + remainingDays + " second(s)!", Toast.LENGTH_SHORT).show();
            }
        });
        searchController.setOpenTodoActionListener(new ActionListener<Todo>() {
            @Override
            public void onAction(View view, Todo todo) {
            }
        });
        // Chat results open with no feed id, while feed results pass their chat and feed id.
        searchController.setOpenChatActionListener(new ActionListener<Chat>() {
            @Override
            public void onAction(View view, Chat chat) {
                if (chat != null) {
                    openChat(chat, null);
                }
            }
        });
        searchController.setOpenFeedActionListener(new ActionListener<FeedData>() {
            @Override
            public void onAction(View view, FeedData feedData) {
                if (feedData != null) {
                    openChat(feedData.getChat(), feedData.getFeedID());
                }
            }
        });
    }

    /**
     * The bundle passed to MEPChatActivity carries the feed id (null for chat results) and
     * is_back_from_stack, which is true for in-chat search. For one-to-one chats the members are
     * fetched asynchronously to find the other party's availability label.
     */
    public void openChat(Chat chat, String feedID) {
        Bundle bundle = new Bundle();
        bundle.putString("feedId", feedID);
        bundle.putBoolean("is_back_from_stack", !globalSearch);
        if (chat.isIndividualChat()) {
            final ChatDetail chatDetail = chat.getChatDetail();
            chatDetail.getMembers(new ApiCallback<List<ChatMember>>() {
                @Override
                public void onCompleted(List<ChatMember> chatMembers) {
                    for (ChatMember member : chatMembers) {
                        // Skips the signed-in user by a case-insensitive unique-id match. The
                        // first other member with a local employee record launches the chat with
                        // that record's availability status and ends the loop. If no member
                        // matches, no chat opens, but the search still finishes.
                        if (member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) continue;
                        DataManager manager = new DataManager();
                        EmployeeModel employeeModel = manager.findEmployee(member.getUniqueId());

                        if (employeeModel!=null) {
                            MEPChatActivity.startCustomerChat(MEPSearchActivity.this,chat, false,employeeModel.getAvail_status_display_name(),bundle);
                            break;
                        }
                    }
                    // chatDetail is released on both success and error; on error the search screen
                    // stays open.
                    if (chatDetail != null) {
                        chatDetail.cleanup();
                    }
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorDescription) {
                    if (chatDetail != null) {
                        chatDetail.cleanup();
                    }
                }
            });
        } else {
            // Group chats launch directly with an empty status label.
            MEPChatActivity.startCustomerChat(MEPSearchActivity.this,chat, false,"",bundle);
            finish();
        }
    }

    public void cleanupController() {
        searchController.cleanup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is cleaned up on every destroy, including recreation, which is why
        // setupSearch always builds a new one.
        cleanupController();
    }
    /**
     * Back does nothing, and onKeyDown also consumes Back and Home, so this screen closes only by
     * opening a result.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
